/*
 * Presents a list of feed items as a horizontally scrolling two-row grid under an optional header
 * with a title, a sort button and a view-all button. init inflates the layout, binds the annotated
 * view fields through ButterKnife and sets up the RecyclerView. setActionable then configures one
 * header action per call. bindContent and layoutViews hand the model list to a ContentFeedAdapter
 * on the UI thread, creating the adapter on the first call and appending to it afterwards.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.ContentFeedAdapter;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemListHeader;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.utils.layoutmanagers.CustomGridLayoutManager;

import java.util.ArrayList;

public class CarouselGridPresenter extends FrameLayout implements Actionable, ItemPresenter, ItemListHeader, ContentBinder {
    /**
     * Null until the first layoutViews; whether it is set decides between creating an adapter and
     * appending to this one.
     */
    ContentFeedAdapter adapter;
    /**
     * Must be set before the view-all button is clicked; see setActionable case 1.
     */
    private com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.Actionable.ActionListener actionListener;

    @BindView(R.id.recyclerview_horizontal_row_content)
    RecyclerView recyclerView;
    @BindView(R.id.textview_sort_btn)
    TextView sortBtn;

    @BindView(R.id.imageview_view_all_btn)
    ImageView viewAllBtn;
    /**
     * Created only by setActionable with action type 0; the sort button's click shows it, so that
     * call must come before the button can be clicked.
     */
    PopupMenu popupMenu;
    @BindView(R.id.textview_list_heading)
    TextView contentHeader;

    @BindView(R.id.container_header)
    ViewGroup headerContainer;


    public CarouselGridPresenter(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View root = inflate(context, R.layout.recycler_horizontal_list_row, this);
        // Span count 2 with horizontal orientation is passed in, laying items out in two rows that
        // scroll sideways.
        CustomGridLayoutManager mLayoutManager = new CustomGridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false);
        // Binding must happen before any annotated field is used, which is why recyclerView is set
        // up only after it.
        ButterKnife.bind(this, root);
        recyclerView.setLayoutManager(mLayoutManager);
        // Keeps the inner list out of nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        sortBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.show();
            }
        });
    }


    @Override
    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void setActionable(boolean shouldSetVisible, int actionType) {
        // Each call handles one action type; types other than 0, 1 and 2 are ignored.
        switch (actionType) {
            case 0:
                // sort
                sortBtn.setVisibility(shouldSetVisible ? VISIBLE : GONE);
                // Every call with type 0 builds a new menu, replacing any earlier one.
                popupMenu = new PopupMenu(getContext(), sortBtn);
                // Inflating the Popup using xml file
                popupMenu.inflate(R.menu.sort_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        //TODO => add cases for different values
                        return false;
                    }
                });
                // The button label starts as the first menu entry's title, so sort_menu needs at
                // least one item or getItem(0) throws.
                sortBtn.setText(popupMenu.getMenu().getItem(0).getTitle());
                break;
            case 1:
                // view all
                sortBtn.setVisibility(GONE);
                viewAllBtn.setVisibility(shouldSetVisible ? VISIBLE : GONE);
                viewAllBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is checked at click time, not when the action is set, so it
                        // may be supplied any time before the first click.
                        if (actionListener == null)
                            throw new IllegalStateException("You must call setActionListener() before calling setActionable()");
                        actionListener.onAction(1);
                    }
                });
                break;
            case 2:
                // dismiss
                headerContainer.setVisibility(GONE);
                break;
        }
    }

    /**
     * Casts the context to Activity, so the presenter must be built with an Activity context or a
     * ClassCastException follows; the work runs on the UI thread because it touches the
     * RecyclerView.
     */
    @Override
    public void layoutViews(final int presentationType, final Object model, final Bundle extraBundle, int position) {

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // The model is used as a raw ArrayList. The first call creates the adapter from
                // it; later calls hand it to addToDataSet on the existing adapter, and their
                // presentationType and extraBundle are not passed on.
                if (adapter == null) {
                    adapter = new ContentFeedAdapter((ArrayList) model, presentationType, extraBundle, false, false);
                    recyclerView.setAdapter(adapter);

                } else {
                    adapter.addToDataSet((ArrayList) model);
                }
            }
        });
    }

    @Override
    public void setListHeader(String title) {
        contentHeader.setText(title);
    }

    @Override
    public void setListHeaderVisible(boolean visible) {
        // Looks up the same container that headerContainer holds.
        findViewById(R.id.container_header).setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void bindContent(int presentationType, Object modelData, Bundle extraBundle, int position) {
        // Binding content and laying out views are the same step here.
        layoutViews(presentationType, modelData, extraBundle, position);
    }

    @Override
    public View getPresenter() {
        return this;
    }
}
