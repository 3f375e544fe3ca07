/*
 * Gives the profile screen typed access to the thirteen child views of activity_profile. inflate
 * parses the layout and passes the root to bind, which looks up each id in alphabetical field
 * order and calls the private constructor only once all are found. profileImage must be a
 * CircleImageView and themeSwitch a SwitchCompat, or a subclass of either, or binding throws
 * ClassCastException. An absent id throws NullPointerException naming it.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for activity_profile. The menu rows (aboutMobiLearn, accountDetails, faq, helpSupport,
 * logout, notifications, savedContent) are clickable LinearLayouts; the root has no id.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutMobiLearn;

  @NonNull
  public final LinearLayout accountDetails;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final LinearLayout helpSupport;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout notifications;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout savedContent;

  @NonNull
  public final SwitchCompat themeSwitch;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsrTag;

  /**
   * Reached only from bind, after all thirteen lookups succeed; it copies the references and
   * validates nothing.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutMobiLearn, @NonNull LinearLayout accountDetails,
      @NonNull ImageView btnBack, @NonNull LinearLayout faq, @NonNull LinearLayout helpSupport,
      @NonNull LinearLayout logout, @NonNull LinearLayout notifications,
      @NonNull CircleImageView profileImage, @NonNull LinearLayout savedContent,
      @NonNull SwitchCompat themeSwitch, @NonNull TextView tvLastLogin, @NonNull TextView tvName,
      @NonNull TextView tvUsrTag) {
    this.rootView = rootView;
    this.aboutMobiLearn = aboutMobiLearn;
    this.accountDetails = accountDetails;
    this.btnBack = btnBack;
    this.faq = faq;
    this.helpSupport = helpSupport;
    this.logout = logout;
    this.notifications = notifications;
    this.profileImage = profileImage;
    this.savedContent = savedContent;
    this.themeSwitch = themeSwitch;
    this.tvLastLogin = tvLastLogin;
    this.tvName = tvName;
    this.tvUsrTag = tvUsrTag;
  }

  /**
   * No field or lookup names the root, so this is the only way to reach it; the return type is
   * narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached with no parent, so the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this root, not the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // With true, the parent must be non-null or addView throws NullPointerException; with false, a
    // parent only shapes the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported.
    int id;
    // id is reassigned before each lookup and survives the break, so it names the first absent
    // view. With btnBack and faq both gone, the message names btnBack, which is checked third.
    missingId: {
      id = R.id.aboutMobiLearn;
      // A found view of the wrong class, such as a TextView under aboutMobiLearn, fails this
      // LinearLayout cast with ClassCastException rather than the missing-view
      // NullPointerException.
      LinearLayout aboutMobiLearn = ViewBindings.findChildViewById(rootView, id);
      if (aboutMobiLearn == null) {
        break missingId;
      }

      id = R.id.accountDetails;
      LinearLayout accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.helpSupport;
      LinearLayout helpSupport = ViewBindings.findChildViewById(rootView, id);
      if (helpSupport == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.notifications;
      LinearLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.profileImage;
      // CircleImageView comes from the de.hdodenhof library, so a plain ImageView under
      // profileImage fails this cast.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.savedContent;
      LinearLayout savedContent = ViewBindings.findChildViewById(rootView, id);
      if (savedContent == null) {
        break missingId;
      }

      id = R.id.themeSwitch;
      // A framework Switch is not a SwitchCompat, so a Switch under themeSwitch throws
      // ClassCastException.
      SwitchCompat themeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeSwitch == null) {
        break missingId;
      }

      id = R.id.tvLastLogin;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The id tv_usr_tag becomes the field tvUsrTag: underscores drop and the next letter is
      // capitalized, so rename the id and the field together.
      id = R.id.tv_usr_tag;
      TextView tvUsrTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUsrTag == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of another class throws
      // ClassCastException.
      return new ActivityProfileBinding((LinearLayout) rootView, aboutMobiLearn, accountDetails,
          btnBack, faq, helpSupport, logout, notifications, profileImage, savedContent, themeSwitch,
          tvLastLogin, tvName, tvUsrTag);
    }
    // getResourceName turns the int id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
