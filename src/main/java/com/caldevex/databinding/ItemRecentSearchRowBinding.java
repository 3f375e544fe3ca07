/*
 * Wraps the item_recent_search_row layout, whose root is itself a FlexboxLayout with no required
 * children, so bind only has to cast the root. inflate builds the tree and passes it to bind.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldevex.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemRecentSearchRowBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  private ItemRecentSearchRowBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexboxLayout) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. addView
    // then attaches it only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // flexboxLayout and rootView end up as the same object, so children added through either one
    // appear in the same row.
    FlexboxLayout flexboxLayout = (FlexboxLayout) rootView;

    return new ItemRecentSearchRowBinding((FlexboxLayout) rootView, flexboxLayout);
  }
}
