/*
 * Binds the account details layout: a LinearLayout root holding a back button, a camera icon, a
 * circular profile image and eight text views such as tvName, tvUsrTag, employeeid, mail and
 * mobile. inflate builds the view tree from the layout resource and defers to bind. bind resolves
 * each child by id in a fixed order and returns the binding only if all ten are found. The fields
 * are final and set once in the private constructor, so an instance always reflects one view tree
 * and cannot be rebound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView employeeid;

  @NonNull
  public final TextView mail;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView mobile;

  /**
   * The view found for this id must be a CircleImageView; the lookup result is cast when bind
   * assigns it, so a different view class throws ClassCastException there instead of returning
   * null.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsrTag;

  private ActivityAccountDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView cameraIcon, @NonNull TextView department, @NonNull TextView designation,
      @NonNull TextView employeeid, @NonNull TextView mail, @NonNull LinearLayout main,
      @NonNull TextView mobile, @NonNull CircleImageView profileImage, @NonNull TextView tvName,
      @NonNull TextView tvUsrTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cameraIcon = cameraIcon;
    this.department = department;
    this.designation = designation;
    this.employeeid = employeeid;
    this.mail = mail;
    this.main = main;
    this.mobile = mobile;
    this.profileImage = profileImage;
    this.tvName = tvName;
    this.tvUsrTag = tvUsrTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that main holds; the narrower return type lets callers use it
    // as a LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the root's layout params;
    // attaching happens in the addView call, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the throw below. Because id holds the resource id being looked up at that moment, the error
    // names the first missing view in this order: btnBack, cameraIcon, department, and so on.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.employeeid;
      TextView employeeid = ViewBindings.findChildViewById(rootView, id);
      if (employeeid == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      // main is taken from the root rather than looked up, so it can never be null; the cast
      // requires the layout's root element to be a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_usr_tag;
      TextView tvUsrTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUsrTag == null) {
        break missingId;
      }

      return new ActivityAccountDetailsBinding((LinearLayout) rootView, btnBack, cameraIcon,
          department, designation, employeeid, mail, main, mobile, profileImage, tvName, tvUsrTag);
    }
    // This is reached only through a break, so id always holds the failed lookup; getResourceName
    // turns that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
