/*
 * Gives typed access to the five child views of the fragment_library layout and to its
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind checks
 * that each child exists and only then calls the private constructor. The result is either a fully
 * populated binding or an exception naming the first view it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * Root of the bound tree, taken from the view given to bind and cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifNoData;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  @NonNull
  public final RecyclerView topicsStatusStaticRecyclerView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataFound;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifNoData,
      @NonNull RecyclerView topicsRecyclerView,
      @NonNull RecyclerView topicsStatusStaticRecyclerView, @NonNull TextView tvNoData,
      @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.gifNoData = gifNoData;
    this.topicsRecyclerView = topicsRecyclerView;
    this.topicsStatusStaticRecyclerView = topicsStatusStaticRecyclerView;
    this.tvNoData = tvNoData;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a binding with no container: no parent layout params and no attachment.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params; false defers attaching to the explicit
    // addView, which runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks here with id naming the failed child, for example
    // R.id.tv_no_data when the first three views are present.
    missingId: {
      id = R.id.gif_no_data;
      ImageView gifNoData = ViewBindings.findChildViewById(rootView, id);
      if (gifNoData == null) {
        break missingId;
      }

      id = R.id.topicsRecyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      id = R.id.topicsStatusStaticRecyclerView;
      RecyclerView topicsStatusStaticRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsStatusStaticRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      // rootView must really be a LinearLayout or this cast throws ClassCastException.
      return new FragmentLibraryBinding((LinearLayout) rootView, gifNoData, topicsRecyclerView,
          topicsStatusStaticRecyclerView, tvNoData, tvNoDataFound);
    }
    // Runs only after a break, and the message names the full resource of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
