/*
 * Binds the dialog_ok_imei layout, a CardView root holding a plain View and three
 * AppCompatTextViews, to final fields. inflate builds the tree from the layout and delegates to
 * bind. bind verifies the four children by ID in a fixed order and either returns a complete
 * binding or throws naming the first missing child.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class DialogOkImeiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as plain View, so the lookup accepts any view class under dialog_adhaar_reg_view.
   */
  @NonNull
  public final View dialogAdhaarRegView;

  @NonNull
  public final AppCompatTextView dialogYesBody;

  @NonNull
  public final AppCompatTextView dialogYesHeader;

  @NonNull
  public final AppCompatTextView tvDialogYes;

  private DialogOkImeiBinding(@NonNull CardView rootView, @NonNull View dialogAdhaarRegView,
      @NonNull AppCompatTextView dialogYesBody, @NonNull AppCompatTextView dialogYesHeader,
      @NonNull AppCompatTextView tvDialogYes) {
    this.rootView = rootView;
    this.dialogAdhaarRegView = dialogAdhaarRegView;
    this.dialogYesBody = dialogYesBody;
    this.dialogYesHeader = dialogYesHeader;
    this.tvDialogYes = tvDialogYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkImeiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkImeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, only shapes the layout params, because attachToRoot is false; the view
    // is added to parent below only on request.
    View root = inflater.inflate(R.layout.dialog_ok_imei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkImeiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dialog_adhaar_reg_view;
      View dialogAdhaarRegView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdhaarRegView == null) {
        break missingId;
      }

      id = R.id.dialog_yes_body;
      AppCompatTextView dialogYesBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesBody == null) {
        break missingId;
      }

      id = R.id.dialog_yes_header;
      AppCompatTextView dialogYesHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesHeader == null) {
        break missingId;
      }

      id = R.id.tv_dialog_yes;
      AppCompatTextView tvDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogYes == null) {
        break missingId;
      }

      // The CardView cast happens only after every child is found, so a missing child is reported
      // before a wrong root type could be.
      return new DialogOkImeiBinding((CardView) rootView, dialogAdhaarRegView, dialogYesBody,
          dialogYesHeader, tvDialogYes);
    }
    // For example, if dialog_yes_header is absent, id equals R.id.dialog_yes_header at the break,
    // and the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
