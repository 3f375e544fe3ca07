/*
 * Wraps the crash screen layout, a LinearLayout root holding one text view for error details.
 * inflate creates the views from the layout resource and delegates to bind, which checks that the
 * error text view exists before it builds the binding.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is never null once a binding exists, because bind throws instead of constructing an
   * instance with a missing view.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout main;

  private ActivityCrashBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes the root's layout
    // params; the addView call below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // This is the same object as the root; the cast requires the layout's root element to be a
      // LinearLayout, or it throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityCrashBinding((LinearLayout) rootView, errorText, main);
    }
    // The message carries the resource name, e.g. "Missing required view with ID:
    // com.caldevex:id/error_text", instead of leaving errorText null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
