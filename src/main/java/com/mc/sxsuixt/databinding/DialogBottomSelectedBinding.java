/*
 * Holds typed references to the views of the a1ajgf layout: a ConstraintLayout with a list and a
 * cancel text. bind looks up rv_selected and then tv_cancle and stores them as recyclerView and
 * cancel. inflate creates the layout and delegates to bind.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

public final class DialogBottomSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancel;

  private DialogBottomSelectedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSelected,
      @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.recyclerView = rvSelected;
    this.cancel = tvCancle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself. addView is then applied only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.a1ajgf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectedBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.rv_selected;
      RecyclerView rvSelected = (RecyclerView) rootView.findViewById(id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = (TextView) rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      return new DialogBottomSelectedBinding((ConstraintLayout) rootView, rvSelected, tvCancle);
    }
    // The missing ID is reported by resource name inside a NullPointerException. For example, a
    // layout without tv_cancle fails on that name after rv_selected was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
