/*
 * Wraps the item_value_for_lms_notification layout, giving typed access to an image and two
 * AppCompatTextView children under a LinearLayout root. inflate creates the tree and always routes
 * it through bind, so the same checks apply whether the tree is new or reused. bind searches for
 * the image, then the value text, then the header, and stops at the first one it cannot find.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class ItemValueForLmsNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView valueTextHeader;

  private ItemValueForLmsNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView valueTextHeader) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.valueText = valueText;
    this.valueTextHeader = valueTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValueForLmsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValueForLmsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the inflater never attaches the
    // root. The addView below is the only place the root joins parent, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_value_for_lms_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValueForLmsNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.value_text_header;
      AppCompatTextView valueTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (valueTextHeader == null) {
        break missingId;
      }

      return new ItemValueForLmsNotificationBinding((LinearLayout) rootView, imageView, valueText,
          valueTextHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. So if value_text is
    // absent, the message reads Missing required view with ID: followed by that name rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
