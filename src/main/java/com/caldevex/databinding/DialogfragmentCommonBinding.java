/*
 * Inflates the dialogfragment_common layout and collects its ten required child views into final
 * fields under a CardView root. The inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id in a fixed order. It either returns a fully populated instance or
 * throws, naming the first id it could not find. Every field is checked before the constructor
 * runs, so a caller holding an instance can use any field without null checks.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields are final and set once by the constructor, so they keep pointing at the views found when
 * bind ran; getRoot returns the CardView at the top of that tree.
 */
public final class DialogfragmentCommonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomLayoutLL;

  @NonNull
  public final AppCompatTextView cancelTV;

  @NonNull
  public final View dialogAdhaarRegView;

  @NonNull
  public final AppCompatTextView dialogContentTV;

  @NonNull
  public final AppCompatTextView dialogHeaderTV;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final AppCompatImageView ivCalendarIcon;

  @NonNull
  public final AppCompatImageView ivCloseIcon;

  @NonNull
  public final AppCompatTextView okTV;

  @NonNull
  public final TextInputLayout tilEdtText;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument was
   * found.
   */
  private DialogfragmentCommonBinding(@NonNull CardView rootView,
      @NonNull LinearLayout bottomLayoutLL, @NonNull AppCompatTextView cancelTV,
      @NonNull View dialogAdhaarRegView, @NonNull AppCompatTextView dialogContentTV,
      @NonNull AppCompatTextView dialogHeaderTV, @NonNull AppCompatEditText etText,
      @NonNull AppCompatImageView ivCalendarIcon, @NonNull AppCompatImageView ivCloseIcon,
      @NonNull AppCompatTextView okTV, @NonNull TextInputLayout tilEdtText) {
    this.rootView = rootView;
    this.bottomLayoutLL = bottomLayoutLL;
    this.cancelTV = cancelTV;
    this.dialogAdhaarRegView = dialogAdhaarRegView;
    this.dialogContentTV = dialogContentTV;
    this.dialogHeaderTV = dialogHeaderTV;
    this.etText = etText;
    this.ivCalendarIcon = ivCalendarIcon;
    this.ivCloseIcon = ivCloseIcon;
    this.okTV = okTV;
    this.tilEdtText = tilEdtText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params here and the tree is added once, below; root is therefore the layout's own top view,
    // not the parent.
    View root = inflater.inflate(R.layout.dialogfragment_common, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a null result breaks out with id
    // pointing at that missing view; a layout lacking both cancel_TV and ok_TV reports cancel_TV
    // because it is checked first, and later lookups are skipped.
    missingId: {
      id = R.id.bottom_layout_LL;
      LinearLayout bottomLayoutLL = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLL == null) {
        break missingId;
      }

      id = R.id.cancel_TV;
      AppCompatTextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.dialog_adhaar_reg_view;
      View dialogAdhaarRegView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdhaarRegView == null) {
        break missingId;
      }

      id = R.id.dialog_content_TV;
      AppCompatTextView dialogContentTV = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentTV == null) {
        break missingId;
      }

      id = R.id.dialog_header_TV;
      AppCompatTextView dialogHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderTV == null) {
        break missingId;
      }

      id = R.id.et_text;
      AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_calendar_icon;
      AppCompatImageView ivCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_icon;
      AppCompatImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.ok_TV;
      AppCompatTextView okTV = ViewBindings.findChildViewById(rootView, id);
      if (okTV == null) {
        break missingId;
      }

      id = R.id.til_edt_text;
      TextInputLayout tilEdtText = ViewBindings.findChildViewById(rootView, id);
      if (tilEdtText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other root type fails
      // here with ClassCastException after all children were found.
      return new DialogfragmentCommonBinding((CardView) rootView, bottomLayoutLL, cancelTV,
          dialogAdhaarRegView, dialogContentTV, dialogHeaderTV, etText, ivCalendarIcon,
          ivCloseIcon, okTV, tilEdtText);
    }
    // Reached only through a break, so id holds the first missing view's id, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
