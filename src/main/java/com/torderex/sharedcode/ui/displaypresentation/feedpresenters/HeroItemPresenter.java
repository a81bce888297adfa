/*
 * Hosts one content binder inside the container_hero_item frame of its inflated layout.
 * bindContent and layoutViews pass ArrayList data or model Collection data to setInstanceData.
 * That method builds a binder for the given presentation type, binds the data to it on the UI
 * thread and makes it the container's only child. Data of any other type is ignored.
 */
package com.torderex.sharedcode.ui.displaypresentation.feedpresenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.database.models.Collection;
import com.torderex.sharedcode.ui.displaypresentation.ItemPresenterBuilder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ContentBinder;
import com.torderex.sharedcode.ui.displaypresentation.presentationinterfaces.ItemPresenter;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.DisplayModulePresenter;

import java.util.ArrayList;

public class HeroItemPresenter extends FrameLayout implements ItemPresenter, ContentBinder {
    @BindView(R.id.container_hero_item)
    FrameLayout frameLayout;




    public HeroItemPresenter(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HeroItemPresenter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Inflating into this view before ButterKnife.bind is what fills frameLayout; it is null
        // until then.
        inflate(context, R.layout.hero_item_layout, this);
        ButterKnife.bind(this, this);


    }


    /**
     * Every call builds a new binder and adds it to the container. Views added earlier are
     * removed. getContext() must be an Activity.
     */
    public void setInstanceData(final int presentationType, final Object instanceData, final Bundle extraBundle) {
        // The binder is built on the calling thread, before the UI block runs.
        final ContentBinder binder = ItemPresenterBuilder.buildContentBinder(getContext(), presentationType, extraBundle);


        ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The presentation type chooses the binder, but the
                                                                // binder is always bound as TYPE_HERO_CTA at
                                                                // position 0, and it is bound before the old views
                                                                // are cleared.
                                                                binder.bindContent(DisplayModulePresenter.TYPE_HERO_CTA, instanceData, extraBundle, 0);
                                                                frameLayout.removeAllViews();
                                                                frameLayout.addView((View) binder);
                                                            }
                                                        });
    }

    @Override
    public void layoutViews(int presentationType, @NonNull Object data, Bundle extras, int position) {
        // Both branches reach the same method, since its data parameter is an Object; the
        // ArrayList cast does not change which call is made.
        if (data instanceof ArrayList) {
            setInstanceData(presentationType, (ArrayList) data, extras);
        } else if (data instanceof Collection) {
            setInstanceData(presentationType, data, extras);
        }
    }

    @Override
    public void bindContent(int presentationType, @NonNull Object data, Bundle extras, int position) {
        layoutViews(presentationType, data, extras, position);
    }

    @Override
    public View getPresenter() {
        return this;
    }

}
