/*
 * Declares the two views of the view_viceland_cta_banner layout (a text button and a banner image)
 * together with the bound VicelandCtaBanner. The static inflate and bind overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated ones. Those
 * call ViewDataBinding's inflateInternal or bind with this layout id and cast the result.
 * Subclasses implement setContentItem.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;
import com.torderex.sharedcode.utils.viewwidgets.VicelandCtaBanner;

public abstract class VicelandCtaBannerBinding extends ViewDataBinding {
    @NonNull
    public final ViceTextView buttonCta;
    @NonNull
    public final AppCompatImageView imageviewVicelandBanner;
    @Bindable
    protected VicelandCtaBanner mContentItem;

    /**
     * Passes _localFieldCount through to ViewDataBinding, then stores the two views found in the
     * layout.
     */
    protected VicelandCtaBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViceTextView buttonCta, AppCompatImageView imageviewVicelandBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCta = buttonCta;
        this.imageviewVicelandBanner = imageviewVicelandBanner;
    }

    public abstract void setContentItem(@Nullable VicelandCtaBanner contentItem);

    @Nullable
    public VicelandCtaBanner getContentItem() {
        return mContentItem;
    }

    @NonNull
    public static VicelandCtaBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the view is added to root; with false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VicelandCtaBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VicelandCtaBannerBinding>inflateInternal(inflater, R.layout.view_viceland_cta_banner, root, attachToRoot, component);
    }

    @NonNull
    public static VicelandCtaBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VicelandCtaBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so no parent layout parameters apply.
        return ViewDataBinding.<VicelandCtaBannerBinding>inflateInternal(inflater, R.layout.view_viceland_cta_banner, null, false, component);
    }

    public static VicelandCtaBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VicelandCtaBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for view_viceland_cta_banner to this type.
        return (VicelandCtaBannerBinding)bind(component, view, R.layout.view_viceland_cta_banner);
    }
}
