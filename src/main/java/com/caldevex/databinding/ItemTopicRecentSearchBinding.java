/*
 * Wraps the item_topic_recent_search layout, exposing its icon and title views plus the root
 * LinearLayout under a second name. inflate builds the view tree and hands it to bind. bind looks
 * up the two required children in order and throws, naming the first one it cannot find.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class ItemTopicRecentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconRecent;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitleRecent;

  private ItemTopicRecentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconRecent, @NonNull LinearLayout llContainer,
      @NonNull TextView tvTitleRecent) {
    this.rootView = rootView;
    this.ivIconRecent = ivIconRecent;
    this.llContainer = llContainer;
    this.tvTitleRecent = tvTitleRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent for layout params but not attached by the inflater.
    // Attaching is left to the check below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_topic_recent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicRecentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break jumps out it still holds the ID of the
    // missing view. The code after the block turns that ID into a readable resource name.
    missingId: {
      id = R.id.ivIconRecent;
      ImageView ivIconRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRecent == null) {
        break missingId;
      }

      // llContainer is the root itself, not a child lookup, so it needs no null check. It throws
      // ClassCastException here if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvTitleRecent;
      TextView tvTitleRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRecent == null) {
        break missingId;
      }

      return new ItemTopicRecentSearchBinding((LinearLayout) rootView, ivIconRecent, llContainer,
          tvTitleRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
