/*
 * Binds a LinearLayout-rooted form with four text inputs and a create text view to typed fields,
 * so callers can use those widgets without their own lookups. inflate builds the view tree
 * unattached, adds it to the parent only on request, then hands the root to bind. bind looks up
 * each required id in a fixed order and either returns a filled instance or throws, naming the
 * first id it could not find. The fields are final, and getRoot returns the same root view that
 * bind searched.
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

public final class FragmentQrBusinessCardCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText occupationEdit;

  @NonNull
  public final EditText telEdit;

  @NonNull
  public final TextView createText;

  private FragmentQrBusinessCardCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText editAddress,
      @NonNull EditText editName, @NonNull EditText editOccupation, @NonNull EditText editTel,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.addressEdit = editAddress;
    this.nameEdit = editName;
    this.occupationEdit = editOccupation;
    this.telEdit = editTel;
    this.createText = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrBusinessCardCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here means the call returns the inflated layout root rather than the parent,
    // so bind below always searches the new tree itself.
    View root = inflater.inflate(R.layout.jpnswo, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so a caller asking to attach must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrBusinessCardCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException rather than through the missing-id message.
      return new FragmentQrBusinessCardCreateBinding((LinearLayout) rootView, editAddress, editName, editOccupation,
          editTel, tvCreate);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // phone field is reported by its edit_tel name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
