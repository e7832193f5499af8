/*
 * Holds typed references to the views of the aex97uikq layout under a LinearLayout root: three
 * check boxes, two text inputs and a create text. bind requires nine IDs in a fixed order, from
 * cb_wep through tv_wpa2, and throws naming the first absent one. The constructor stores cb_wep,
 * cb_wpa and cb_wpa2 as wepCheck, wpaCheck and wpa2Check. It stores edit_name as ssidEdit,
 * edit_password as passwordEdit and tv_create as createText.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

public final class FragmentQrWifiCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox wepCheck;

  @NonNull
  public final CheckBox wpaCheck;

  @NonNull
  public final CheckBox wpa2Check;

  @NonNull
  public final EditText ssidEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView createText;

  /**
   * Private, so instances come only from bind, which passes the views in lookup order.
   */
  private FragmentQrWifiCreateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbWep,
      @NonNull CheckBox cbWpa, @NonNull CheckBox cbWpa2, @NonNull EditText editName,
      @NonNull EditText editPassword, @NonNull TextView tvCreate, @NonNull TextView tvWep,
      @NonNull TextView tvWpa, @NonNull TextView tvWpa2) {
    this.rootView = rootView;
    this.wepCheck = cbWep;
    this.wpaCheck = cbWpa;
    this.wpa2Check = cbWpa2;
    this.ssidEdit = editName;
    this.passwordEdit = editPassword;
    this.createText = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrWifiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the layout root. addView runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.aex97uikq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrWifiCreateBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves the ID of the missing view in it for the
    // error message.
    int id;
    missingId: {
      id = R.id.cb_wep;
      CheckBox cbWep = (CheckBox) rootView.findViewById(id);
      if (cbWep == null) {
        break missingId;
      }

      id = R.id.cb_wpa;
      CheckBox cbWpa = (CheckBox) rootView.findViewById(id);
      if (cbWpa == null) {
        break missingId;
      }

      id = R.id.cb_wpa2;
      CheckBox cbWpa2 = (CheckBox) rootView.findViewById(id);
      if (cbWpa2 == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = (EditText) rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = (EditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = (TextView) rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      // The three labels tv_wep, tv_wpa and tv_wpa2 must be present too. Otherwise bind throws
      // even though every check box and input was found.
      id = R.id.tv_wep;
      TextView tvWep = (TextView) rootView.findViewById(id);
      if (tvWep == null) {
        break missingId;
      }

      id = R.id.tv_wpa;
      TextView tvWpa = (TextView) rootView.findViewById(id);
      if (tvWpa == null) {
        break missingId;
      }

      id = R.id.tv_wpa2;
      TextView tvWpa2 = (TextView) rootView.findViewById(id);
      if (tvWpa2 == null) {
        break missingId;
      }

      return new FragmentQrWifiCreateBinding((LinearLayout) rootView, cbWep, cbWpa, cbWpa2, editName,
          editPassword, tvCreate, tvWep, tvWpa, tvWpa2);
    }
    // Reports the missing view by its full resource name inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
