/*
 * Declares the view references and the bound TopTenArticleItem for the top_ten_item_layout layout,
 * along with static entry points that create a binding for it. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * hand the layout id to ViewDataBinding's inflateInternal or bind and cast the result. Subclasses
 * supply setContentItem, which must store the item in mContentItem for getContentItem to return
 * it.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.feeditemcontentbinders.TopTenArticleItem;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class TopTenArticleItemBinding extends ViewDataBinding {
    /**
     * All view fields are final and set once by the constructor. TopTenArticleItemBindingImpl
     * writes text, a color and an image into six of them and leaves cardView, readCompleteImage,
     * topTenInfoFrame and unreadNumber untouched.
     */
    @NonNull
    public final FrameLayout cardView;
    @NonNull
    public final ViceTextView deck;
    /**
     * Plain View whose background TopTenArticleItemBindingImpl sets from the item's color.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatImageView readCompleteImage;
    @NonNull
    public final ViceTextView readTime;
    @NonNull
    public final ViceTextView title;
    @NonNull
    public final AppCompatImageView topTenContentImage;
    @NonNull
    public final FrameLayout topTenInfoFrame;
    @NonNull
    public final ViceTextView topic;
    @NonNull
    public final ViceTextView unreadNumber;
    @Bindable
    protected TopTenArticleItem mContentItem;

    protected TopTenArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout cardView, ViceTextView deck, View dividerView, AppCompatImageView readCompleteImage,
        ViceTextView readTime, ViceTextView title, AppCompatImageView topTenContentImage,
        FrameLayout topTenInfoFrame, ViceTextView topic, ViceTextView unreadNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.deck = deck;
        this.dividerView = dividerView;
        this.readCompleteImage = readCompleteImage;
        this.readTime = readTime;
        this.title = title;
        this.topTenContentImage = topTenContentImage;
        this.topTenInfoFrame = topTenInfoFrame;
        this.topic = topic;
        this.unreadNumber = unreadNumber;
    }

    public abstract void setContentItem(@Nullable TopTenArticleItem contentItem);

    @Nullable
    public TopTenArticleItem getContentItem() {
        return mContentItem;
    }

    @NonNull
    public static TopTenArticleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopTenArticleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TopTenArticleItemBinding>inflateInternal(inflater, R.layout.top_ten_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TopTenArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopTenArticleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters are applied to the root view.
        return ViewDataBinding.<TopTenArticleItemBinding>inflateInternal(inflater, R.layout.top_ten_item_layout, null, false, component);
    }

    public static TopTenArticleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopTenArticleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for top_ten_item_layout to this type.
        return (TopTenArticleItemBinding)bind(component, view, R.layout.top_ten_item_layout);
    }
}
