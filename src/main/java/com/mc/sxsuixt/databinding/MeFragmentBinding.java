/*
 * Binds the views of the me tab. inflate builds the layout without attaching it, adds it to the
 * parent when asked and passes it to bind. bind looks up seven required views in a fixed order:
 * empty_view, contact_button, email_text, secrets_button, privacy_button, feedback_button and
 * about_button. It returns a binding holding them with the NestedScrollView root, or throws a
 * NullPointerException for the first one missing.
 */
package com.mc.sxsuixt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mc.sxsuixt.R;

/**
 * Binding for layout me_fragment (the me tab): the entry rows and the contact e-mail text.
 */
public final class MeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View contactButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final View secretsButton;

  @NonNull
  public final View privacyButton;

  @NonNull
  public final View feedbackButton;

  @NonNull
  public final View aboutButton;

  private MeFragmentBinding(@NonNull NestedScrollView rootView, @NonNull View emptyView,
      @NonNull View contactButton, @NonNull TextView emailText, @NonNull View secretsButton,
      @NonNull View privacyButton, @NonNull View feedbackButton, @NonNull View aboutButton) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.contactButton = contactButton;
    this.emailText = emailText;
    this.secretsButton = secretsButton;
    this.privacyButton = privacyButton;
    this.feedbackButton = feedbackButton;
    this.aboutButton = aboutButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than the parent, so bind gets the
    // view it casts to NestedScrollView.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if feedback_button is absent, the first five lookups succeed, the sixth breaks
    // with id set to feedback_button, and about_button is never looked up.
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.contact_button;
      View contactButton = rootView.findViewById(id);
      if (contactButton == null) {
        break missingId;
      }
      id = R.id.email_text;
      // Only this entry is typed: a view with this id that is not a TextView throws
      // ClassCastException, while the other entries accept any View.
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }
      id = R.id.secrets_button;
      View secretsButton = rootView.findViewById(id);
      if (secretsButton == null) {
        break missingId;
      }
      id = R.id.privacy_button;
      View privacyButton = rootView.findViewById(id);
      if (privacyButton == null) {
        break missingId;
      }
      id = R.id.feedback_button;
      View feedbackButton = rootView.findViewById(id);
      if (feedbackButton == null) {
        break missingId;
      }
      id = R.id.about_button;
      View aboutButton = rootView.findViewById(id);
      if (aboutButton == null) {
        break missingId;
      }
      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new MeFragmentBinding((NestedScrollView) rootView, emptyView, contactButton,
          emailText, secretsButton, privacyButton, feedbackButton, aboutButton);
    }
    // Converts the numeric id into package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
