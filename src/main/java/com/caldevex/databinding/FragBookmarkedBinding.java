/*
 * Inflates the frag_bookmarked layout and binds its four children, a RecyclerView, an ImageView
 * and two TextViews, under a LinearLayout root. inflate creates the tree and hands it to bind.
 * bind finds each child by id in order and either returns a complete instance or throws a
 * NullPointerException naming the first missing id.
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

public final class FragBookmarkedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvFragBookmark;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataFound;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private FragBookmarkedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull RecyclerView rvFragBookmark, @NonNull TextView tvNoData,
      @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rvFragBookmark = rvFragBookmark;
    this.tvNoData = tvNoData;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBookmarkedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBookmarkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets parent supply layout params without
    // the inflater attaching the view, and keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.frag_bookmarked, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBookmarkedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the throw after the block reports exactly the child
    // that was null; no lookups are made after the first failure.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rv_frag_bookmark;
      RecyclerView rvFragBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rvFragBookmark == null) {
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

      // Needs the layout's top element to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new FragBookmarkedBinding((LinearLayout) rootView, ivNoData, rvFragBookmark,
          tvNoData, tvNoDataFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
