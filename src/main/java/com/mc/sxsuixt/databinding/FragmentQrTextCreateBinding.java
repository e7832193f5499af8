/*
 * Binds a LinearLayout-rooted layout holding one content EditText and one create TextView to
 * public fields. inflate builds the tree unattached, optionally adds it to the parent, then calls
 * bind, which resolves both ids in order and throws with the name of the first one missing.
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

public final class FragmentQrTextCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText qrContentEdit;

  @NonNull
  public final TextView createText;

  private FragmentQrTextCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText qrContentEdit,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.qrContentEdit = qrContentEdit;
    this.createText = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrTextCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation makes this return the layout root, which bind needs to find its two
    // views.
    View root = inflater.inflate(R.layout.r2n6zxt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrTextCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, only edit_qr_content is reported, because it is checked first.
      id = R.id.edit_qr_content;
      EditText qrContentEdit = rootView.findViewById(id);
      if (qrContentEdit == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentQrTextCreateBinding((LinearLayout) rootView, qrContentEdit, tvCreate);
    }
    // Gives the missing id as a readable resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
