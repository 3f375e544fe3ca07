/*
 * Wraps the progress_item layout, exposing one required child, progressBarView, under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind needs only a single
 * lookup, so it checks it inline rather than through a labeled block.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View progressBarView;

  private ProgressItemBinding(@NonNull LinearLayout rootView, @NonNull View progressBarView) {
    this.rootView = rootView;
    this.progressBarView = progressBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    int id = R.id.progress_bar_view;
    // progressBarView is typed as plain View, so any view with this ID satisfies the lookup. The
    // only failure is absence, which throws with the ID's resource name.
    View progressBarView = ViewBindings.findChildViewById(rootView, id);
    if (progressBarView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout, even when the child lookup
    // succeeded.
    return new ProgressItemBinding((LinearLayout) rootView, progressBarView);
  }
}
