/*
 * Binds the custom_crash_dialog layout, whose LinearLayout root must contain one EditText, so
 * callers can reach that field without doing their own lookups. Both inflate overloads build the
 * view tree and hand it to bind, which checks the single required child and throws if it is
 * absent.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class CustomCrashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextAdditionalInfo;

  private CustomCrashDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextAdditionalInfo) {
    this.rootView = rootView;
    this.editTextAdditionalInfo = editTextAdditionalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCrashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCrashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment, when asked for, is done by the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_crash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCrashDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.editTextAdditionalInfo;
      EditText editTextAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (editTextAdditionalInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the EditText has been found, so a missing
      // child is reported before a wrong root type is.
      return new CustomCrashDialogBinding((LinearLayout) rootView, editTextAdditionalInfo);
    }
    // This is reachable only when editTextAdditionalInfo was not found, so the message always
    // names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
