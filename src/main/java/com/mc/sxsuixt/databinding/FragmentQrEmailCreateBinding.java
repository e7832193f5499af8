/*
 * Binds a LinearLayout-rooted form with one content EditText and five TextViews to public fields:
 * a create view plus four views under the ids tv_126, tv_163, tv_qq and tv_schu. inflate builds
 * the view tree unattached and optionally adds it to the parent, then always delegates to bind.
 * bind checks all six ids in a fixed order and throws on the first absent one, so a successful
 * instance always has every field non-null. getRoot returns the searched root.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

public final class FragmentQrEmailCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText qrContentEdit;

  @NonNull
  public final TextView text126;

  @NonNull
  public final TextView text163;

  @NonNull
  public final TextView createText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView schuText;

  private FragmentQrEmailCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText qrContentEdit,
      @NonNull TextView tv126, @NonNull TextView tv163, @NonNull TextView tvCreate,
      @NonNull TextView tvQq, @NonNull TextView tvSchu) {
    this.rootView = rootView;
    this.qrContentEdit = qrContentEdit;
    this.text126 = tv126;
    this.text163 = tv163;
    this.createText = tvCreate;
    this.qqText = tvQq;
    this.schuText = tvSchu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrEmailCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the inflated layout root, not the parent, which keeps bind
    // searching the correct tree.
    View root = inflater.inflate(R.layout.ix4jt5uk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrEmailCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in field order; if for example tv_163 and tv_qq are both absent, the
      // exception names tv_163, since it is looked up first.
      id = R.id.edit_qr_content;
      EditText qrContentEdit = rootView.findViewById(id);
      if (qrContentEdit == null) {
        break missingId;
      }

      id = R.id.tv_126;
      TextView tv126 = rootView.findViewById(id);
      if (tv126 == null) {
        break missingId;
      }

      id = R.id.tv_163;
      TextView tv163 = rootView.findViewById(id);
      if (tv163 == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_schu;
      TextView tvSchu = rootView.findViewById(id);
      if (tvSchu == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // rather than through the missing-id path.
      return new FragmentQrEmailCreateBinding((LinearLayout) rootView, qrContentEdit, tv126, tv163, tvCreate,
          tvQq, tvSchu);
    }
    // Converts the failing id into its resource name for the message, so the error shows the
    // view's name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
