package com.torderex.sharedcode.ui.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.ActivityForShow;

import java.util.ArrayList;

/**
 * Topic and channel landing screen with Read and Watch tabs. It does the job of ActivityForShow
 * (probing the topic's or channel's articles and videos to choose its tabs, item clicks, network
 * state, menu) and adds the error view shown when neither has any content.
 */
public class ContentFeedsActivity extends ActivityForShow {

    @BindView(R.id.layout_fragment_container)
    FrameLayout frameLayoutContainer;
    @BindView(R.id.error_msg_title_tv)
    TextView errorTitleTextView;
    @BindView(R.id.error_msg_desc_tv)
    TextView errorDescTextView;
    @BindView(R.id.error_view_scrollview)
    NestedScrollView errorView;

    @Override
    public void setFeeds(final ArrayList<Fragment> fragments) {
        if (fragments != null && fragments.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    spinner.setVisibility(View.GONE);
                    errorTitleTextView.setText(R.string.error_404_title_msg);
                    errorDescTextView.setText(R.string.error_404_desc_msg);
                    errorView.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        super.setFeeds(fragments);
    }
}
