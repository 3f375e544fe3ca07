/*
 * Wraps the row_leaderboard layout, a CardView row holding an ImageView and four TextViews: tvDeg,
 * tvName, tvPoints and tvRank. inflate builds the tree and passes it to bind, which checks every
 * required child before building the binding, so a returned instance never has a null field.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class RowLeaderboardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivUserPic;

  @NonNull
  public final TextView tvDeg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRank;

  private RowLeaderboardBinding(@NonNull CardView rootView, @NonNull ImageView ivUserPic,
      @NonNull TextView tvDeg, @NonNull TextView tvName, @NonNull TextView tvPoints,
      @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivUserPic = ivUserPic;
    this.tvDeg = tvDeg;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent to pick up its layout params but is not attached by the
    // inflater. The addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does no inflation and keeps references to the views passed in, so the binding stays valid
   * only as long as that tree does.
   */
  @NonNull
  public static RowLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups sets id first, so a break leaves it pointing at the missing view.
    // For example, if tv_points is absent, the exception message ends with the resource name of
    // R.id.tv_points.
    missingId: {
      id = R.id.iv_user_pic;
      ImageView ivUserPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPic == null) {
        break missingId;
      }

      id = R.id.tv_deg;
      TextView tvDeg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new RowLeaderboardBinding((CardView) rootView, ivUserPic, tvDeg, tvName, tvPoints,
          tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
