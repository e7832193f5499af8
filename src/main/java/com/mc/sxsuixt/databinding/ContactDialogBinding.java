/*
 * Wraps the contact dialog's views. inflate builds the layout unattached, adds it to the parent
 * when asked, then hands it to bind. bind looks up email_view, copy_button and close_button in
 * that order, and either returns a binding holding all three or throws a NullPointerException.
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
 * Binding for layout contact_dialog: the e-mail text with its copy and close buttons.
 */
public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final View copyButton;

  @NonNull
  public final View closeButton;

  private ContactDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView emailView,
      @NonNull View copyButton, @NonNull View closeButton) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.copyButton = copyButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, so bind gets the
    // view it casts; attaching is done by hand below.
    View root = inflater.inflate(R.layout.contact_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.email_view;
      TextView emailView = rootView.findViewById(id);
      if (emailView == null) {
        break missingId;
      }
      id = R.id.copy_button;
      View copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      View closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }
      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new ContactDialogBinding((LinearLayout) rootView, emailView, copyButton, closeButton);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
