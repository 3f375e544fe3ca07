/*
 * Holds typed references to the dialog_ok layout, whose root is a CardView containing a plain
 * View, an ImageView and three AppCompatTextViews. Callers obtain an instance from inflate, which
 * builds the tree and passes it to bind, or from bind directly on an existing root. bind checks
 * the five children by ID in a fixed order and throws on the first one missing, so every public
 * field of a returned binding is set.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class DialogOkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View, so any view class under dialog_adhaar_reg_view satisfies the lookup.
   */
  @NonNull
  public final View dialogAdhaarRegView;

  @NonNull
  public final AppCompatTextView dialogYesHeaderTV;

  /**
   * An ImageView; the view under tv_dialog_ok_cancel in the layout must be an ImageView for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ImageView tvDialogOkCancel;

  @NonNull
  public final AppCompatTextView tvDialogOkName;

  @NonNull
  public final AppCompatTextView tvDialogYes;

  private DialogOkBinding(@NonNull CardView rootView, @NonNull View dialogAdhaarRegView,
      @NonNull AppCompatTextView dialogYesHeaderTV, @NonNull ImageView tvDialogOkCancel,
      @NonNull AppCompatTextView tvDialogOkName, @NonNull AppCompatTextView tvDialogYes) {
    this.rootView = rootView;
    this.dialogAdhaarRegView = dialogAdhaarRegView;
    this.dialogYesHeaderTV = dialogYesHeaderTV;
    this.tvDialogOkCancel = tvDialogOkCancel;
    this.tvDialogOkName = tvDialogOkName;
    this.tvDialogYes = tvDialogYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the CardView root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false; parent only contributes layout params, and the explicit
    // addView below attaches the root when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dialog_adhaar_reg_view;
      View dialogAdhaarRegView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdhaarRegView == null) {
        break missingId;
      }

      id = R.id.dialog_yes_header_TV;
      AppCompatTextView dialogYesHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesHeaderTV == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok_cancel;
      ImageView tvDialogOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOkCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok_name;
      AppCompatTextView tvDialogOkName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOkName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_yes;
      AppCompatTextView tvDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogYes == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views; the root must be a CardView, or this
      // cast throws ClassCastException.
      return new DialogOkBinding((CardView) rootView, dialogAdhaarRegView, dialogYesHeaderTV,
          tvDialogOkCancel, tvDialogOkName, tvDialogYes);
    }
    // id is whichever ID was being checked at the break. For example, if tv_dialog_ok_cancel is
    // missing, the check stops there, the message names it, and tv_dialog_ok_name and
    // tv_dialog_yes are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
