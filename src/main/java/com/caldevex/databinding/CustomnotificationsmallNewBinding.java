/*
 * Binds the customnotificationsmall_new layout, a LinearLayout root holding an image, a details
 * LinearLayout and two TextViews, to final fields that callers read directly. inflate produces the
 * view tree and always delegates to bind. bind checks the four children by ID in a fixed order and
 * either returns a complete binding or throws naming the first child not found, so a binding never
 * holds a null field.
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

public final class CustomnotificationsmallNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagenotileftSmall;

  @NonNull
  public final LinearLayout notificationDetails;

  @NonNull
  public final TextView textSmall;

  @NonNull
  public final TextView titleSmall;

  private CustomnotificationsmallNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagenotileftSmall, @NonNull LinearLayout notificationDetails,
      @NonNull TextView textSmall, @NonNull TextView titleSmall) {
    this.rootView = rootView;
    this.imagenotileftSmall = imagenotileftSmall;
    this.notificationDetails = notificationDetails;
    this.textSmall = textSmall;
    this.titleSmall = titleSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomnotificationsmallNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomnotificationsmallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent, when given, only supplies layout params; attaching
    // is left to the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.customnotificationsmall_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomnotificationsmallNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.imagenotileft_small;
      ImageView imagenotileftSmall = ViewBindings.findChildViewById(rootView, id);
      if (imagenotileftSmall == null) {
        break missingId;
      }

      id = R.id.notification_details;
      LinearLayout notificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetails == null) {
        break missingId;
      }

      id = R.id.text_small;
      TextView textSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSmall == null) {
        break missingId;
      }

      id = R.id.title_small;
      TextView titleSmall = ViewBindings.findChildViewById(rootView, id);
      if (titleSmall == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new CustomnotificationsmallNewBinding((LinearLayout) rootView, imagenotileftSmall,
          notificationDetails, textSmall, titleSmall);
    }
    // id holds the last ID assigned before the break. For example, if imagenotileft_small and
    // notification_details are found but text_small is not, the message names text_small and
    // title_small is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
