/*
 * Binds the layout hvxvb9w1m, whose name differs from this class's name. inflate builds that tree,
 * bind locates four required views by ID, and the constructor keeps them in public fields. A
 * missing ID ends binding with a NullPointerException naming it.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

public final class MonitorSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView locationList;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private MonitorSelectFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView startButton,
      @NonNull ImageView backIcon, @NonNull RecyclerView locationList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.backIcon = backIcon;
    this.locationList = locationList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the root itself only when asked. A true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.hvxvb9w1m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here to the throw with id set to that view's ID. With rv_location
    // absent, btn_start and iv_back are found first and the message then names rv_location.
    missingId: {
      id = R.id.btn_start;
      TextView startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView locationList = rootView.findViewById(id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MonitorSelectFragmentBinding((ConstraintLayout) rootView, startButton, backIcon, locationList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
