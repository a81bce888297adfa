/*
 * Binds IProvider items to whichever item layout it was built with; that layout must have a
 * TextView mvpd_name and an ImageView mvpd_logo. Views are reused through convertView and refilled
 * on every call, and logos load through Glide from the dark-logo URL.
 */
package com.torderex.sharedcode.utils.auth.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.torderex.sharedcode.R;
import com.torderex.sharedcode.utils.auth.model.IProvider;

import java.util.ArrayList;

/**
 * Providers as rows of the search list (mvpd_selector_list_item) or cells of the tier-one grid
 * (mvpd_selector_grid_item): each shows the provider's name and, when it has one, its logo.
 */
public class MvpdListArrayAdapter extends ArrayAdapter<IProvider> {

    private final int layoutRes;

    public MvpdListArrayAdapter(Context context, int layoutRes, ArrayList<IProvider> providers) {
        super(context, layoutRes, providers);
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A reused view keeps its earlier text, image and visibility, so every one of them is set
        // again below.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        IProvider provider = getItem(position);
        ((TextView) view.findViewById(R.id.mvpd_name)).setText(provider.getName());
        ImageView logo = view.findViewById(R.id.mvpd_logo);
        // An empty or null dark-logo URL hides the logo; the light logo is not used by this
        // adapter.
        if (TextUtils.isEmpty(provider.getDarkLogo())) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
            // The visibility is reset here because a reused view may have been hidden for a
            // provider without a logo.
            Glide.with(getContext()).load(provider.getDarkLogo()).into(logo);
        }
        return view;
    }
}
