/*
 * Binds the show-detail screen layout to a ShowDetailActivity content item. It finds the layout's
 * views once, holds them as fields, and copies the item's titleText, dekText and hasLockedContent
 * into three text views. Setting the item or invalidating sets bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the instance lock, and writes
 * the views only when a relevant bit was set. The static inflate and bind overloads create the
 * binding, and bind rejects any root view whose tag does not name the expected layout.
 */
package com.torderex.sharedcode.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torderex.sharedcode.R;
import com.torderex.sharedcode.UI.Show.ShowDetailActivity;

public class ShowDetailActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Ids listed here take slots 4 to
     * 16. Slots 0 to 3 hold the root, title, summary and login notice, which the constructor reads
     * as tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.toolbar_parent, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.imageview_viceland_toolbar, 7);
        sViewsWithIds.put(R.id.showdetailheroview, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.showplaylistwidget, 10);
        sViewsWithIds.put(R.id.container_single_playlist_widget, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.videoplaylistwidget_single_playlist, 13);
        sViewsWithIds.put(R.id.spinner, 14);
        sViewsWithIds.put(R.id.parent_layout, 15);
        sViewsWithIds.put(R.id.miniController, 16);
    }
    // views
    @Nullable
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout containerSinglePlaylistWidget;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView imageviewVicelandToolbar;
    @Nullable
    public final com.torderex.sharedcode.Utils.Cast.CustomMiniController miniController;
    @NonNull
    public final android.widget.FrameLayout parentLayout;
    @Nullable
    public final android.support.v4.widget.NestedScrollView scrollView;
    @Nullable
    public final com.torderex.sharedcode.UI.Show.ShowDetailHeroView showdetailheroview;
    @Nullable
    public final com.torderex.sharedcode.Utils.ViewWidgets.PlaylistWidgets.ShowPlaylistsWidget showplaylistwidget;
    @NonNull
    public final android.widget.ProgressBar spinner;
    @NonNull
    public final com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView textviewCableLoginRequired;
    @NonNull
    public final com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView textviewShowSummary;
    @NonNull
    public final com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView textviewShowTitle;
    @Nullable
    public final android.support.v7.widget.Toolbar toolbar;
    @Nullable
    public final android.widget.FrameLayout toolbarParent;
    @NonNull
    public final com.torderex.sharedcode.Utils.ViewWidgets.PlaylistWidgets.VideoPlaylistWidget videoplaylistwidgetSinglePlaylist;
    // variables
    @Nullable
    private ShowDetailActivity mContentItem;
    /**
     * Bit 0x1 marks a changed content item and bit 0x2 marks a full invalidation. The starting
     * value of -1 has every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * Pulls each view out of the inflated tree once, using slot numbers that match sViewsWithIds
     * and the tagged views, then schedules a first binding pass.
     */
    public ShowDetailActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 is the slot count, so slots 0 through 16 cover every view cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[4];
        this.containerSinglePlaylistWidget = (android.widget.LinearLayout) bindings[11];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Slots 0 to 3 are views found through layout tags; each of those tags is cleared here
        // once the view is held in a field.
        this.coordinatorLayout.setTag(null);
        this.divider = (android.view.View) bindings[12];
        this.imageviewVicelandToolbar = (android.widget.ImageView) bindings[7];
        this.miniController = (com.torderex.sharedcode.Utils.Cast.CustomMiniController) bindings[16];
        this.parentLayout = (android.widget.FrameLayout) bindings[15];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[9];
        this.showdetailheroview = (com.torderex.sharedcode.UI.Show.ShowDetailHeroView) bindings[8];
        this.showplaylistwidget = (com.torderex.sharedcode.Utils.ViewWidgets.PlaylistWidgets.ShowPlaylistsWidget) bindings[10];
        this.spinner = (android.widget.ProgressBar) bindings[14];
        this.textviewCableLoginRequired = (com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView) bindings[3];
        this.textviewCableLoginRequired.setTag(null);
        this.textviewShowSummary = (com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView) bindings[2];
        this.textviewShowSummary.setTag(null);
        this.textviewShowTitle = (com.torderex.sharedcode.Utils.ViewWidgets.ViceTextView) bindings[1];
        this.textviewShowTitle.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.toolbarParent = (android.widget.FrameLayout) bindings[5];
        this.videoplaylistwidgetSinglePlaylist = (com.torderex.sharedcode.Utils.ViewWidgets.PlaylistWidgets.VideoPlaylistWidget) bindings[13];
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Forces a first pass even when no item has been set. With a null item, that pass sets
        // both text views to null text and hides the login notice.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 bit is overwritten. This loses nothing,
        // because the 0x3 mask in executeBindings treats both bits the same.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the 0x2 the constructor leaves before the first
            // pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the content item, is accepted. Any other id returns false and changes
     * nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setContentItem((ShowDetailActivity) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before marking bit 0x1, so a pass started by requestRebind reads the new
     * value. A null item is allowed and blanks the bound views on the next pass.
     */
    public void setContentItem(@Nullable ShowDetailActivity ContentItem) {
        this.mContentItem = ContentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ShowDetailActivity getContentItem() {
        return mContentItem;
    }

    /**
     * Returns false for every field, so changes made inside the content item afterwards do not
     * reach the views. Call setContentItem again to refresh them.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one binding pass. It snapshots and clears the dirty bits under the lock, so a
     * setContentItem call during the pass sets a fresh bit for the next pass instead of being
     * lost. It then reads the item's three fields once and writes the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contentItemHasLockedContentViceTextViewAndroidViewVISIBLEViceTextViewAndroidViewGONE = 0;
        boolean contentItemHasLockedContent = false;
        java.lang.String contentItemDekText = null;
        java.lang.String contentItemTitleText = null;
        com.torderex.sharedcode.UI.Show.ShowDetailActivity contentItem = mContentItem;

        // 0x3 covers both the item bit and the invalidate bit, so either one triggers the reads
        // and the view writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals keep their defaults: null for both texts and false
                // for the lock flag.
                if (contentItem != null) {
                    // read contentItem.hasLockedContent
                    contentItemHasLockedContent = contentItem.hasLockedContent;
                    // read contentItem.dekText
                    contentItemDekText = contentItem.dekText;
                    // read contentItem.titleText
                    contentItemTitleText = contentItem.titleText;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(contentItemHasLockedContent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read contentItem.hasLockedContent ? View.VISIBLE : View.GONE
                contentItemHasLockedContentViceTextViewAndroidViewVISIBLEViceTextViewAndroidViewGONE = ((contentItemHasLockedContent) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: hasLockedContent true yields 0, which is View.VISIBLE, so the login notice
            // shows. false, or a null item, yields 8, which is View.GONE, and removes the notice
            // from layout.
            this.textviewCableLoginRequired.setVisibility(contentItemHasLockedContentViceTextViewAndroidViewVISIBLEViceTextViewAndroidViewGONE);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // the current text, so repeated passes with equal strings do not reset the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewShowSummary, contentItemDekText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewShowTitle, contentItemTitleText);
        }
    }
    /**
     * Inflates R.layout.activity_show_detail with the default binding component. When attachToRoot
     * is true the inflated layout is added to root.
     */
    @NonNull
    public static ShowDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShowDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through its registered
        // mapping for this layout.
        return android.databinding.DataBindingUtil.<ShowDetailActivityBinding>inflate(inflater, com.torderex.sharedcode.R.layout.activity_show_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShowDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShowDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then passes the result
        // through bind for the tag check.
        return bind(inflater.inflate(com.torderex.sharedcode.R.layout.activity_show_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ShowDetailActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShowDetailActivityBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal exactly layout/activity_show_detail_0. Any other layout, or a
        // root with no tag, fails here with a RuntimeException that names the tag found.
        if (!"layout/activity_show_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowDetailActivityBinding(bindingComponent, view);
    }
}
