/*
 * Holds typed references to the views of the a4gwd5sb9 layout: one text input and six text views
 * under a LinearLayout root. bind looks up seven IDs in a fixed order and throws naming the first
 * one not found. The constructor stores each under a field name that differs from its ID:
 * edit_qr_content becomes urlEdit, and tv_cn, tv_com, tv_create, tv_http, tv_https and tv_www
 * become cnText, comText, createText, httpText, httpsText and wwwText. inflate builds the layout
 * and hands its root to bind.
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

public final class FragmentQrUrlCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText urlEdit;

  @NonNull
  public final TextView cnText;

  @NonNull
  public final TextView comText;

  @NonNull
  public final TextView createText;

  @NonNull
  public final TextView httpText;

  @NonNull
  public final TextView httpsText;

  @NonNull
  public final TextView wwwText;

  private FragmentQrUrlCreateBinding(@NonNull LinearLayout rootView, @NonNull EditText editQrContent,
      @NonNull TextView tvCn, @NonNull TextView tvCom, @NonNull TextView tvCreate,
      @NonNull TextView tvHttp, @NonNull TextView tvHttps, @NonNull TextView tvWww) {
    this.rootView = rootView;
    this.urlEdit = editQrContent;
    this.cnText = tvCn;
    this.comText = tvCom;
    this.createText = tvCreate;
    this.httpText = tvHttp;
    this.httpsText = tvHttps;
    this.wwwText = tvWww;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrUrlCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind gets the layout's own root. Attaching is then
    // done by addView only on request.
    View root = inflater.inflate(R.layout.a4gwd5sb9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrUrlCreateBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump straight past the constructor to the error code, with
    // id holding the ID just searched.
    int id;
    missingId: {
      id = R.id.edit_qr_content;
      EditText editQrContent = (EditText) rootView.findViewById(id);
      if (editQrContent == null) {
        break missingId;
      }

      id = R.id.tv_cn;
      TextView tvCn = (TextView) rootView.findViewById(id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tv_com;
      TextView tvCom = (TextView) rootView.findViewById(id);
      if (tvCom == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = (TextView) rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_http;
      TextView tvHttp = (TextView) rootView.findViewById(id);
      if (tvHttp == null) {
        break missingId;
      }

      id = R.id.tv_https;
      TextView tvHttps = (TextView) rootView.findViewById(id);
      if (tvHttps == null) {
        break missingId;
      }

      id = R.id.tv_www;
      TextView tvWww = (TextView) rootView.findViewById(id);
      if (tvWww == null) {
        break missingId;
      }

      // All seven lookups succeeded here. The cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new FragmentQrUrlCreateBinding((LinearLayout) rootView, editQrContent, tvCn, tvCom, tvCreate,
          tvHttp, tvHttps, tvWww);
    }
    // The exception text ends with the full resource name. For example, a layout lacking tv_https
    // fails after the five earlier lookups pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
