/*
 * Declares the view references and the bound VicelandBanner for the view_cta_banner layout, plus
 * the static inflate and bind entry points. The overloads without a component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with this layout id and cast the result. Subclasses
 * provide setContentItem.
 */
package com.torderex.sharedcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.ui.displaypresentation.displaymodulepresentation.VicelandBanner;
import com.torderex.sharedcode.utils.viewwidgets.PercentageCropImageView;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

public abstract class VicelandBannerBinding extends ViewDataBinding {
    /**
     * Set once in the constructor. VicelandBannerBindingImpl writes text into promotionalTv,
     * showDesc, titleTv and tuneInButtonTv, and leaves the five image and container views for
     * callers to fill.
     */
    @NonNull
    public final AppCompatImageView gradient;
    @NonNull
    public final AppCompatImageView imageviewChannel;
    /**
     * A PercentageCropImageView rather than a plain AppCompatImageView; the binding never loads an
     * image into it.
     */
    @NonNull
    public final PercentageCropImageView imageviewVicelandBanner;
    @NonNull
    public final ViceTextView promotionalTv;
    @NonNull
    public final ViceTextView showDesc;
    @NonNull
    public final ViceTextView titleTv;
    @NonNull
    public final LinearLayout tuneInButton;
    @NonNull
    public final ViceTextView tuneInButtonTv;
    @NonNull
    public final AppCompatImageView tuneInIv;
    @Bindable
    protected VicelandBanner mContentItem;

    protected VicelandBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView gradient, AppCompatImageView imageviewChannel,
        PercentageCropImageView imageviewVicelandBanner, ViceTextView promotionalTv,
        ViceTextView showDesc, ViceTextView titleTv, LinearLayout tuneInButton,
        ViceTextView tuneInButtonTv, AppCompatImageView tuneInIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gradient = gradient;
        this.imageviewChannel = imageviewChannel;
        this.imageviewVicelandBanner = imageviewVicelandBanner;
        this.promotionalTv = promotionalTv;
        this.showDesc = showDesc;
        this.titleTv = titleTv;
        this.tuneInButton = tuneInButton;
        this.tuneInButtonTv = tuneInButtonTv;
        this.tuneInIv = tuneInIv;
    }

    public abstract void setContentItem(@Nullable VicelandBanner contentItem);

    @Nullable
    public VicelandBanner getContentItem() {
        return mContentItem;
    }

    @NonNull
    public static VicelandBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the view is added to root; with false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VicelandBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VicelandBannerBinding>inflateInternal(inflater, R.layout.view_cta_banner, root, attachToRoot, component);
    }

    @NonNull
    public static VicelandBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VicelandBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root view gets no parent layout parameters.
        return ViewDataBinding.<VicelandBannerBinding>inflateInternal(inflater, R.layout.view_cta_banner, null, false, component);
    }

    public static VicelandBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VicelandBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for view_cta_banner to this type.
        return (VicelandBannerBinding)bind(component, view, R.layout.view_cta_banner);
    }
}
