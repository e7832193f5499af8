/*
 * Binds the views of the discover layout. inflate builds the layout without attaching it, adds it
 * to the parent when asked and passes it to bind. bind looks up camera, create_qr,
 * noise_detection, pic_compress, pic_cut and pic_water in that order, all as TextViews. It either
 * returns a binding holding them with the root, or throws a NullPointerException naming the first
 * id it could not find.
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

/**
 * Holds the six tool entries of layout fragment_discover; every field is non-null once an
 * instance exists.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView createQr;

  @NonNull
  public final TextView noiseDetection;

  @NonNull
  public final TextView picCompress;

  @NonNull
  public final TextView picCut;

  @NonNull
  public final TextView picWater;

  private FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull TextView camera,
      @NonNull TextView createQr, @NonNull TextView noiseDetection, @NonNull TextView picCompress,
      @NonNull TextView picCut, @NonNull TextView picWater) {
    this.rootView = rootView;
    this.camera = camera;
    this.createQr = createQr;
    this.noiseDetection = noiseDetection;
    this.picCompress = picCompress;
    this.picCut = picCut;
    this.picWater = picWater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of the parent, which is the view bind
    // expects; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing. For
    // example, if pic_cut is absent, the first four are found and the exception names pic_cut.
    int id;
    missingId: {
      id = R.id.camera;
      TextView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.create_qr;
      TextView createQr = rootView.findViewById(id);
      if (createQr == null) {
        break missingId;
      }

      id = R.id.noise_detection;
      TextView noiseDetection = rootView.findViewById(id);
      if (noiseDetection == null) {
        break missingId;
      }

      id = R.id.pic_compress;
      TextView picCompress = rootView.findViewById(id);
      if (picCompress == null) {
        break missingId;
      }

      id = R.id.pic_cut;
      TextView picCut = rootView.findViewById(id);
      if (picCut == null) {
        break missingId;
      }

      id = R.id.pic_water;
      TextView picWater = rootView.findViewById(id);
      if (picWater == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDiscoverBinding((LinearLayout) rootView, camera, createQr, noiseDetection,
          picCompress, picCut, picWater);
    }
    // Converts the id into its full resource name, package:id/entry, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
