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

/**
 * Binding for layout jpnswo; the four edit fields and the create text are all required.
 */
public final class JpnswoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editOccupation;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final TextView tvCreate;

  private JpnswoBinding(@NonNull LinearLayout rootView, @NonNull EditText editAddress,
      @NonNull EditText editName, @NonNull EditText editOccupation, @NonNull EditText editTel,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.editName = editName;
    this.editOccupation = editOccupation;
    this.editTel = editTel;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JpnswoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching; parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.jpnswo, parent, false);
    // attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JpnswoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so a layout missing several views reports only the first.
    missingId: {
      id = R.id.edit_address;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_occupation;
      EditText editOccupation = rootView.findViewById(id);
      if (editOccupation == null) {
        break missingId;
      }

      id = R.id.edit_tel;
      EditText editTel = rootView.findViewById(id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new JpnswoBinding((LinearLayout) rootView, editAddress, editName, editOccupation,
          editTel, tvCreate);
    }
    // Only reached after a break; id holds the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
