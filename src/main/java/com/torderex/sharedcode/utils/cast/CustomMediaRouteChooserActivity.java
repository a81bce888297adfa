/*
 * Lets the user pick a cast device from a list of media routes. onCreate registers a MediaRouter
 * callback that actively scans using the Cast framework's merged selector. Each added, removed or
 * changed route calls refreshRoutes, which copies, filters and sorts the routes. It then shows
 * them at once, or posts them to the handler so updateRoutes runs later. updateRoutes refills the
 * data list that the adapter shares, and tapping an enabled row selects that route and closes the
 * screen. onDestroy removes the callback and any pending update.
 */
package com.torderex.sharedcode.utils.cast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.CastContext;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.viewwidgets.ViceTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("unused")
public class CustomMediaRouteChooserActivity extends AppCompatActivity {
    @BindView(R.id.chooser_list)
    RecyclerView chooserList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty)
    LinearLayout emptyState;
    ArrayList<MediaRouter.RouteInfo> data;

    private ChooserAdapter mAdapter;
    private MediaRouter mRouter;
    private MediaRouterCallback mCallback;
    private MediaRouteSelector mSelector = MediaRouteSelector.EMPTY;
    private long mLastUpdateTime;
    private static final long UPDATE_ROUTES_DELAY_MS = 300;
    final static int MSG_UPDATE_ROUTES = 1;

    /**
     * Runs deferred updates posted by refreshRoutes; msg.obj is always the filtered, sorted route
     * list attached to that message.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_ROUTES:
                    updateRoutes((List<MediaRouter.RouteInfo>) msg.obj);
                    break;
            }
        }
    };

    /**
     * Orders routes by name without regard to case, so "apple TV" sorts before "Bedroom".
     */
    static final class RouteComparator implements Comparator<MediaRouter.RouteInfo> {
        public static final RouteComparator sInstance = new RouteComparator();

        @Override
        public int compare(MediaRouter.RouteInfo lhs, MediaRouter.RouteInfo rhs) {
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_route_chooser);
        ButterKnife.bind(this);
        mRouter = MediaRouter.getInstance(this);
        mCallback = new MediaRouterCallback();
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Cast to");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        data = new ArrayList<>();
        mAdapter = new ChooserAdapter(this, data);
        chooserList.setAdapter(mAdapter);
        chooserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The selector is replaced and scanning starts only when a CastContext is returned;
        // otherwise mSelector stays EMPTY and no routes are ever loaded.
        CastContext castContext = CastContext.getSharedInstance(this);
        if (castContext != null) {
            mSelector = castContext.getMergedSelector();
            // Removing the callback before adding it means it is registered once, with this
            // selector and the active-scan flag.
            mRouter.removeCallback(mCallback);
            mRouter.addCallback(mSelector, mCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
            // Fills the list once at start, because the callback only reports later changes.
            refreshRoutes();
        }
    }

    @Override
    public void onDestroy() {
        // Stops route callbacks and drops any queued MSG_UPDATE_ROUTES, so updateRoutes cannot
        // touch views after the activity is destroyed.
        mRouter.removeCallback(mCallback);
        mHandler.removeMessages(MSG_UPDATE_ROUTES);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Called to filter the set of routes that should be included in the chooser.
     * <p>
     * Rejects default or bluetooth routes, disabled routes and routes that
     * do not match the route selector.
     * </p>
     *
     * @param route The route to consider, never null.
     * @return True if the route should be included in the chooser.
     */
    @SuppressLint("RestrictedApi")
    @SuppressWarnings("WeakerAccess")
    public boolean onFilterRoute(@NonNull MediaRouter.RouteInfo route) {
        // A route is kept only if all three checks pass. For example, an enabled Cast device that
        // matches the selector is kept, while a disabled one or the phone's own speaker is
        // dropped.
        return !route.isDefaultOrBluetooth() && route.isEnabled()
                && route.matchesSelector(mSelector);
    }

    /**
     * Removes from the list every route rejected by {@link #onFilterRoute}.
     *
     * @param routes The list of routes to filter, never null.
     */
    public void onFilterRoutes(@NonNull List<MediaRouter.RouteInfo> routes) {
        // Walks from the end so that removing index i never shifts an index still to be visited;
        // with size 3 it checks 2, then 1, then 0.
        for (int i = routes.size(); i-- > 0; ) {
            if (!onFilterRoute(routes.get(i))) {
                routes.remove(i);
            }
        }
    }

    /**
     * Collects, filters and sorts the current routes by name, then shows them,
     * delaying the update if the last one happened too recently.
     */
    public void refreshRoutes() {
        // Works on a copy, so filtering and sorting change only this local list.
        final ArrayList<MediaRouter.RouteInfo> routes =
                new ArrayList<>(mRouter.getRoutes());
        onFilterRoutes(routes);
        Collections.sort(routes, RouteComparator.sInstance);

        // This throttles updates to one per 300 ms. If the last update was at 1000 and now is
        // 1100, the list is posted for 1300 instead. A second refresh at 1200 removes that message
        // and posts its newer list for 1300, so only the latest list is shown.
        if (SystemClock.uptimeMillis() - mLastUpdateTime >= UPDATE_ROUTES_DELAY_MS) {
            updateRoutes(routes);
        } else {
            mHandler.removeMessages(MSG_UPDATE_ROUTES);
            mHandler.sendMessageAtTime(mHandler.obtainMessage(MSG_UPDATE_ROUTES, routes),
                    mLastUpdateTime + UPDATE_ROUTES_DELAY_MS);
        }
    }

    /**
     * Shows either the empty-state view or the list. For an empty list it only swaps visibility:
     * data keeps its old contents and mLastUpdateTime is not changed.
     */
    void updateRoutes(List<MediaRouter.RouteInfo> routes) {
        if(routes.size() == 0) {
            emptyState.setVisibility(View.VISIBLE);
            chooserList.setVisibility(View.GONE);
        }

        else {
            emptyState.setVisibility(View.GONE);
            chooserList.setVisibility(View.VISIBLE);
            // Only non-empty updates set the timestamp that refreshRoutes measures its 300 ms gap
            // from.
            mLastUpdateTime = SystemClock.uptimeMillis();
            data.clear();
            data.addAll(routes);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each route to a row. Its data field is the activity's own list, so the clear/addAll
     * and notifyDataSetChanged in updateRoutes are what change the rows shown here.
     */
    class ChooserAdapter extends  RecyclerView.Adapter {
        private static final int VIEW_TYPE_DATA = -2;
        ArrayList<MediaRouter.RouteInfo> data;
        Context context;

        public ChooserAdapter(Context context, ArrayList<MediaRouter.RouteInfo> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // There is a single view type, so every row is created as a CastChooserViewHolder.
            return VIEW_TYPE_DATA;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.media_route_chooser_item, viewGroup, false);
            return new CastChooserViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof CastChooserViewHolder) {
                final MediaRouter.RouteInfo route = data.get(position);
                ((CastChooserViewHolder)viewHolder).title.setText(route.getName());

                // The description appears only when the route has a non-empty description and is
                // connected or connecting.
                String description = route.getDescription();
                // Only show the description while the route is connected or connecting.
                boolean enabled = (route.getConnectionState() == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED) || (route.getConnectionState() == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING);
                // Holders are reused across positions, so the else branch resets gravity,
                // visibility and text that an earlier route may have set.
                if (enabled && !TextUtils.isEmpty(description)) {
                    ((CastChooserViewHolder) viewHolder).title.setGravity(Gravity.BOTTOM);
                    ((CastChooserViewHolder) viewHolder).desc.setVisibility(View.VISIBLE);
                    ((CastChooserViewHolder) viewHolder).desc.setText(description);
                } else {
                    ((CastChooserViewHolder) viewHolder).title.setGravity(Gravity.CENTER_VERTICAL);
                    ((CastChooserViewHolder) viewHolder).desc.setVisibility(View.GONE);
                    ((CastChooserViewHolder) viewHolder).desc.setText("");
                }

                ((CastChooserViewHolder) viewHolder).image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tv_default_icon));
                ((CastChooserViewHolder) viewHolder).layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The route is read again from data when the row is tapped. Only an
                        // enabled route is selected, and the chooser then closes; tapping a
                        // disabled route does nothing.
                        final MediaRouter.RouteInfo route = data.get(position);
                        if (route.isEnabled()) {
                            route.select();
                            finish();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Looks up the row's views by id once per holder; onBindViewHolder fills them and toggles
         * desc.
         */
        public class CastChooserViewHolder extends RecyclerView.ViewHolder {
            public ViceTextView title;
            public ImageView image;
            public ViceTextView desc;
            public FrameLayout layout;

            public CastChooserViewHolder(View view) {
                super(view);
                title = (ViceTextView) view.findViewById(R.id.title);
                image = (ImageView) view.findViewById(R.id.image);
                desc = (ViceTextView) view.findViewById(R.id.desc);
                layout = (FrameLayout) view.findViewById(R.id.chooser_layout);
            }
        }
    }

    /**
     * Rebuilds the list on every route add, remove or change. Selection is ignored here because
     * the row click already finishes the activity.
     */
    private final class MediaRouterCallback extends MediaRouter.Callback {
        MediaRouterCallback() {
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
            refreshRoutes();
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
            refreshRoutes();
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            refreshRoutes();
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
        }
    }
}
