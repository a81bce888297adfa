/*
 * Full-screen frameless dialog with a cancel control and two option containers, all reporting to
 * one click listener supplied by the caller. The listener must be set before the view is created,
 * because onCreateView attaches it only once. The caller tells the three controls apart from the
 * clicked view it receives.
 */
package com.torderex.sharedcode.utils.viewwidgets;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderex.sharedcode.R;

public class DeepLinkDialogFragment extends DialogFragment {

  public static final String TAG = DeepLinkDialogFragment.class.getSimpleName();

  @BindView(R.id.container_imageview_dialog_cancel_btn)
  View cancelBtn;
  @BindView(R.id.container_watch_freebies)
  View negativeBtn;
  @BindView(R.id.container_i_have_cable)
  View positiveBtn;

  View.OnClickListener listener;

  public void setOnClickListener(View.OnClickListener clickListener) {
    listener = clickListener;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // No frame plus a Material theme without an action bar lets the layout fill the window instead
    // of sitting in a standard dialog box.
    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_NoActionBar);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_deep_link_dialog, container, false);
    // Binding has to come before the listener calls below, since the three view fields are null
    // until then.
    ButterKnife.bind(this, view);
    positiveBtn.setOnClickListener(listener);
    negativeBtn.setOnClickListener(listener);
    cancelBtn.setOnClickListener(listener);
    return view;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Enter and exit animations for the dialog come from the DeepLinkDialog style.
    dialog.getWindow().getAttributes().windowAnimations = R.style.DeepLinkDialog;
    return dialog;
  }
}
