/*
 * Gives typed access to the two controls of the help_support_bottom_sheet layout, an ImageButton
 * and an AppCompatButton, under a LinearLayout root. inflate creates the layout and delegates to
 * bind, which checks both ids in order and either returns a complete binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class HelpSupportBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton tvContactadmin;

  private HelpSupportBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull AppCompatButton tvContactadmin) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tvContactadmin = tvContactadmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSupportBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSupportBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater derive layout params; attaching, if asked for, happens in the
    // next step.
    View root = inflater.inflate(R.layout.help_support_bottom_sheet, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSupportBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // closeButton is checked first, so if both views are absent the message names closeButton's
    // id.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_contactadmin;
      AppCompatButton tvContactadmin = ViewBindings.findChildViewById(rootView, id);
      if (tvContactadmin == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout or this cast throws ClassCastException.
      return new HelpSupportBottomSheetBinding((LinearLayout) rootView, closeButton,
          tvContactadmin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
