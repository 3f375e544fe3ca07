/*
 * Binds the item_header_for_lms_notification layout, whose root is a CardView, to the RecyclerView
 * and AppCompatTextView inside it. inflate builds the card and hands it to bind, which finds both
 * ids in order and throws NullPointerException naming the first absent one, so every field of a
 * returned instance is non-null.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class ItemHeaderForLmsNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Only the reference is stored; any adapter or layout manager for this list is set by the
   * caller.
   */
  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final AppCompatTextView notiHeaderDate;

  private ItemHeaderForLmsNotificationBinding(@NonNull CardView rootView,
      @NonNull RecyclerView nestedRecyclerView, @NonNull AppCompatTextView notiHeaderDate) {
    this.rootView = rootView;
    this.nestedRecyclerView = nestedRecyclerView;
    this.notiHeaderDate = notiHeaderDate;
  }

  /**
   * Returns the root typed as a CardView so card methods need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderForLmsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderForLmsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_header_for_lms_notification, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderForLmsNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // nested_recycler_view is checked before noti_header_date, so it is the one named when both
    // are missing.
    missingId: {
      id = R.id.nested_recycler_view;
      RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.noti_header_date;
      AppCompatTextView notiHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (notiHeaderDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a CardView.
      return new ItemHeaderForLmsNotificationBinding((CardView) rootView, nestedRecyclerView,
          notiHeaderDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
