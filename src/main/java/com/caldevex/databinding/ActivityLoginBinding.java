/*
 * Gives the login screen typed access to the views of activity_login. inflate parses the layout
 * and passes its root to bind, which resolves eight child ids and hands the views to the private
 * constructor only when all of them were found. A missing id ends in a NullPointerException naming
 * it, and a view or root of the wrong class ends in a ClassCastException, so a built binding
 * always holds every view.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

/**
 * Binding for activity_login. The three indicator dots are TextViews whose background the login
 * screen switches; loginTV is the log-in button.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicatorDot1;

  @NonNull
  public final TextView indicatorDot2;

  @NonNull
  public final TextView indicatorDot3;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public final TextView loginTV;

  @NonNull
  public final EditText passwordEDT;

  @NonNull
  public final ImageView passwordEyeIV;

  @NonNull
  public final EditText usernameEDT;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references and checks
   * nothing.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView indicatorDot1,
      @NonNull TextView indicatorDot2, @NonNull TextView indicatorDot3,
      @NonNull TextView indicatorText, @NonNull TextView loginTV, @NonNull EditText passwordEDT,
      @NonNull ImageView passwordEyeIV, @NonNull EditText usernameEDT) {
    this.rootView = rootView;
    this.indicatorDot1 = indicatorDot1;
    this.indicatorDot2 = indicatorDot2;
    this.indicatorDot3 = indicatorDot3;
    this.indicatorText = indicatorText;
    this.loginTV = loginTV;
    this.passwordEDT = passwordEDT;
    this.passwordEyeIV = passwordEyeIV;
    this.usernameEDT = usernameEDT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as a null parent with false: the root is left detached, and its layout_ attributes have
   * no parent to resolve against.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this root, not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // True with a null parent throws NullPointerException here; with false, a given parent only
    // supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // With loginTV and usernameEDT both absent, loginTV is reported, since it is checked fifth.
    missingId: {
      id = R.id.indicatorDot1;
      // findChildViewById looks only below the root, not at the root itself. The result is cast to
      // TextView, so a view of another class under this id throws ClassCastException.
      TextView indicatorDot1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDot1 == null) {
        break missingId;
      }

      id = R.id.indicatorDot2;
      TextView indicatorDot2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDot2 == null) {
        break missingId;
      }

      id = R.id.indicatorDot3;
      TextView indicatorDot3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDot3 == null) {
        break missingId;
      }

      id = R.id.indicatorText;
      TextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = R.id.loginTV;
      TextView loginTV = ViewBindings.findChildViewById(rootView, id);
      if (loginTV == null) {
        break missingId;
      }

      // Field names are the ids in camel case, so password_EDT gives passwordEDT; an id renamed in
      // the layout must be renamed here too.
      id = R.id.password_EDT;
      EditText passwordEDT = ViewBindings.findChildViewById(rootView, id);
      if (passwordEDT == null) {
        break missingId;
      }

      id = R.id.password_eye_IV;
      ImageView passwordEyeIV = ViewBindings.findChildViewById(rootView, id);
      if (passwordEyeIV == null) {
        break missingId;
      }

      id = R.id.usernameEDT;
      EditText usernameEDT = ViewBindings.findChildViewById(rootView, id);
      if (usernameEDT == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of another class throws
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, indicatorDot1, indicatorDot2,
          indicatorDot3, indicatorText, loginTV, passwordEDT, passwordEyeIV, usernameEDT);
    }
    // getResourceName gives the full package:id/entry name, so the message ends with, for example,
    // id/loginTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
