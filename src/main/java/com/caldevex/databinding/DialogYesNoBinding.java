/*
 * Gives typed access to the dialog_yes_no layout: a CardView root holding four TextViews, two used
 * as headers and two named for the no and yes choices. Both inflate overloads build the tree and
 * pass it to bind. bind looks up each TextView by ID in a fixed order and either constructs the
 * binding with all four set or throws for the first one missing. The private constructor is
 * reached only through bind, so instances always come from a verified view tree.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class DialogYesNoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogCancelOrderHeaderTV;

  @NonNull
  public final TextView dialogYesNoHeaderTV;

  @NonNull
  public final TextView tvDialogYesNoNo;

  @NonNull
  public final TextView tvDialogYesNoYes;

  private DialogYesNoBinding(@NonNull CardView rootView,
      @NonNull TextView dialogCancelOrderHeaderTV, @NonNull TextView dialogYesNoHeaderTV,
      @NonNull TextView tvDialogYesNoNo, @NonNull TextView tvDialogYesNoYes) {
    this.rootView = rootView;
    this.dialogCancelOrderHeaderTV = dialogCancelOrderHeaderTV;
    this.dialogYesNoHeaderTV = dialogYesNoHeaderTV;
    this.tvDialogYesNoNo = tvDialogYesNoNo;
    this.tvDialogYesNoYes = tvDialogYesNoYes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only provides layout params; attachment happens through
    // addView below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesNoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dialog_cancel_order_header_TV;
      TextView dialogCancelOrderHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelOrderHeaderTV == null) {
        break missingId;
      }

      id = R.id.dialog_yes_no_headerTV;
      TextView dialogYesNoHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (dialogYesNoHeaderTV == null) {
        break missingId;
      }

      id = R.id.tv_dialog_yes_no_no;
      TextView tvDialogYesNoNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogYesNoNo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_yes_no_yes;
      TextView tvDialogYesNoYes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogYesNoYes == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; the root must be a CardView, or this cast
      // throws ClassCastException.
      return new DialogYesNoBinding((CardView) rootView, dialogCancelOrderHeaderTV,
          dialogYesNoHeaderTV, tvDialogYesNoNo, tvDialogYesNoYes);
    }
    // For example, if both header views are found but tv_dialog_yes_no_no is missing, id holds
    // that ID and tv_dialog_yes_no_yes is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
