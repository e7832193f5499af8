/*
 * Holds typed references to the views of the a1wjjr layout: four text inputs and a create text
 * under a LinearLayout root. bind finds edit_city, edit_detail, edit_district, edit_province and
 * tv_create in that order, and throws naming the first absent ID. The constructor stores them as
 * cityEdit, detailEdit, districtEdit, provinceEdit and createText. inflate builds the layout and
 * delegates to bind.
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

public final class FragmentQrAddressCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cityEdit;

  @NonNull
  public final EditText detailEdit;

  @NonNull
  public final EditText districtEdit;

  @NonNull
  public final EditText provinceEdit;

  @NonNull
  public final TextView createText;

  private FragmentQrAddressCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText editCity,
      @NonNull EditText editDetail, @NonNull EditText editDistrict, @NonNull EditText editProvince,
      @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.cityEdit = editCity;
    this.detailEdit = editDetail;
    this.districtEdit = editDistrict;
    this.provinceEdit = editProvince;
    this.createText = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrAddressCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is the layout root handed to bind. When
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.a1wjjr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrAddressCreateBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Breaking out of the labeled block skips the constructor
    // and falls through to the error report with id still set.
    int id;
    missingId: {
      id = R.id.edit_city;
      EditText editCity = (EditText) rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_detail;
      EditText editDetail = (EditText) rootView.findViewById(id);
      if (editDetail == null) {
        break missingId;
      }

      id = R.id.edit_district;
      EditText editDistrict = (EditText) rootView.findViewById(id);
      if (editDistrict == null) {
        break missingId;
      }

      id = R.id.edit_province;
      EditText editProvince = (EditText) rootView.findViewById(id);
      if (editProvince == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = (TextView) rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a LinearLayout or the cast
      // throws.
      return new FragmentQrAddressCreateBinding((LinearLayout) rootView, editCity, editDetail, editDistrict,
          editProvince, tvCreate);
    }
    // getResourceName gives the full name of the missing ID. For example, a layout lacking
    // edit_district fails on that name after the two earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
