/*
 * Binds one row of the item_explore_topics_row layout, three LinearLayout containers and three
 * TextViews labelled first, second and third, under a LinearLayout root. inflate builds the row,
 * attaches it to a parent only when asked, and hands the root to bind, which resolves all six ids
 * in order and builds the binding only if every one is found. Keeping the returned instance with
 * its row means the six lookups run once instead of on every access.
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

public final class ItemExploreTopicsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFirstItem;

  @NonNull
  public final LinearLayout llSecondItem;

  @NonNull
  public final LinearLayout llThirdItem;

  @NonNull
  public final TextView tvFirstItem;

  @NonNull
  public final TextView tvSecondItem;

  @NonNull
  public final TextView tvThirdItem;

  /**
   * Private; bind is the only caller and passes references it has already checked for null.
   */
  private ItemExploreTopicsRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFirstItem, @NonNull LinearLayout llSecondItem,
      @NonNull LinearLayout llThirdItem, @NonNull TextView tvFirstItem,
      @NonNull TextView tvSecondItem, @NonNull TextView tvThirdItem) {
    this.rootView = rootView;
    this.llFirstItem = llFirstItem;
    this.llSecondItem = llSecondItem;
    this.llThirdItem = llThirdItem;
    this.tvFirstItem = tvFirstItem;
    this.tvSecondItem = tvSecondItem;
    this.tvThirdItem = tvThirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreTopicsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreTopicsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the row layout params suited to that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.item_explore_topics_row, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreTopicsRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The first missing id in this order is the one reported: with llSecondItem and tvThirdItem
    // both absent, id still holds llSecondItem when the block is left.
    missingId: {
      id = R.id.llFirstItem;
      LinearLayout llFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (llFirstItem == null) {
        break missingId;
      }

      id = R.id.llSecondItem;
      LinearLayout llSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (llSecondItem == null) {
        break missingId;
      }

      id = R.id.llThirdItem;
      LinearLayout llThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (llThirdItem == null) {
        break missingId;
      }

      id = R.id.tvFirstItem;
      TextView tvFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstItem == null) {
        break missingId;
      }

      id = R.id.tvSecondItem;
      TextView tvSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondItem == null) {
        break missingId;
      }

      id = R.id.tvThirdItem;
      TextView tvThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemExploreTopicsRowBinding((LinearLayout) rootView, llFirstItem, llSecondItem,
          llThirdItem, tvFirstItem, tvSecondItem, tvThirdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
