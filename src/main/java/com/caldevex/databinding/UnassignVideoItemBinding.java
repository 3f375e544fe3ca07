/*
 * Binds the video item layout, whose root is a MaterialCardView, to eight required child views.
 * inflate builds the tree from unassign_video_item and hands it to bind. bind searches for each
 * child by id in declaration order and returns a binding only when all eight are present;
 * otherwise it throws with the first id missing. Fields are final and set once, so callers may
 * read any of them without null checks.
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
import com.google.android.material.card.MaterialCardView;

public final class UnassignVideoItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final ImageView ivTopicImg;

  @NonNull
  public final LinearLayout llQuiz;

  @NonNull
  public final ImageView quizeicon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvQuizOrNot;

  @NonNull
  public final TextView tvTitle;

  private UnassignVideoItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivLockIcon, @NonNull ImageView ivTopicImg, @NonNull LinearLayout llQuiz,
      @NonNull ImageView quizeicon, @NonNull TextView tvDuration, @NonNull TextView tvPoints,
      @NonNull TextView tvQuizOrNot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLockIcon = ivLockIcon;
    this.ivTopicImg = ivTopicImg;
    this.llQuiz = llQuiz;
    this.quizeicon = quizeicon;
    this.tvDuration = tvDuration;
    this.tvPoints = tvPoints;
    this.tvQuizOrNot = tvQuizOrNot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnassignVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnassignVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a passed parent only shapes the root's layout params, and
    // attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.unassign_video_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise the call on null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnassignVideoItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // id is set before every search, so a break leaves it on the failing view. Example: if
    // iv_lock_icon is found but iv_topic_img is not, the loop stops there and the later six
    // lookups never run.
    missingId: {
      id = R.id.iv_lock_icon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_topic_img;
      ImageView ivTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicImg == null) {
        break missingId;
      }

      id = R.id.ll_quiz;
      LinearLayout llQuiz = ViewBindings.findChildViewById(rootView, id);
      if (llQuiz == null) {
        break missingId;
      }

      id = R.id.quizeicon;
      ImageView quizeicon = ViewBindings.findChildViewById(rootView, id);
      if (quizeicon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvQuizOrNot;
      TextView tvQuizOrNot = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizOrNot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a MaterialCardView
      // throws ClassCastException even when every child exists.
      return new UnassignVideoItemBinding((MaterialCardView) rootView, ivLockIcon, ivTopicImg,
          llQuiz, quizeicon, tvDuration, tvPoints, tvQuizOrNot, tvTitle);
    }
    // Converts the failing id to its resource name so the exception reports which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
