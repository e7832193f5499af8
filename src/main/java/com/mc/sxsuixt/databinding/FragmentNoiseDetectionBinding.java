/*
 * Binds the views of the noise detection screen. inflate builds the layout unattached, adds it to
 * the parent when asked and hands it to bind. bind looks up btn_back, btn_help, btn_retry,
 * noise_meter and tv_status in that order. It returns a binding only when all five are present,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;
import com.mc.sxsuixt.widget.NoiseMeterView;

/**
 * Holds the views of layout fragment_noise_detection; every field is non-null once an instance
 * exists.
 */
public final class FragmentNoiseDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final NoiseMeterView noiseMeter;

  @NonNull
  public final TextView tvStatus;

  private FragmentNoiseDetectionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnHelp, @NonNull TextView btnRetry, @NonNull NoiseMeterView noiseMeter,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.btnRetry = btnRetry;
    this.noiseMeter = noiseMeter;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoiseDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than the parent, so bind receives the
    // view it casts.
    View root = inflater.inflate(R.layout.fragment_noise_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoiseDetectionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view. If tv_status
    // is absent, the other four are found first.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_help;
      TextView btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.noise_meter;
      // The result is cast to the declared type, so a view with this id that is not a
      // NoiseMeterView throws ClassCastException here.
      NoiseMeterView noiseMeter = rootView.findViewById(id);
      if (noiseMeter == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentNoiseDetectionBinding((LinearLayout) rootView, btnBack, btnHelp, btnRetry,
          noiseMeter, tvStatus);
    }
    // getResourceName gives package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
