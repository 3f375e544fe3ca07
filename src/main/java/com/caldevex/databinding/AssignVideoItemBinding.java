/*
 * Gives typed access to the views of one assign_video_item card. inflate parses the layout,
 * optionally against a parent, and passes the root to bind, which resolves each id in alphabetical
 * field order and builds the binding only if all of them were found. The first absent id ends
 * binding with a NullPointerException naming it, while a view or root of the wrong class throws
 * ClassCastException instead.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the ten child views of R.layout.assign_video_item under a MaterialCardView root (no root
 * id). All fields are non-null once built.
 */
public final class AssignVideoItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView contentStatusWiseIcon;

  @NonNull
  public final FrameLayout fmContentStatusWiseBckgrnd;

  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final LinearLayout llQuiz;

  @NonNull
  public final LinearLayout llVw;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvQuizOrNot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under view_connector is accepted.
   */
  @NonNull
  public final View viewConnector;

  private AssignVideoItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView contentStatusWiseIcon, @NonNull FrameLayout fmContentStatusWiseBckgrnd,
      @NonNull ImageView ivQuiz, @NonNull LinearLayout llQuiz, @NonNull LinearLayout llVw,
      @NonNull TextView tvDuration, @NonNull TextView tvPoints, @NonNull TextView tvQuizOrNot,
      @NonNull TextView tvTitle, @NonNull View viewConnector) {
    this.rootView = rootView;
    this.contentStatusWiseIcon = contentStatusWiseIcon;
    this.fmContentStatusWiseBckgrnd = fmContentStatusWiseBckgrnd;
    this.ivQuiz = ivQuiz;
    this.llQuiz = llQuiz;
    this.llVw = llVw;
    this.tvDuration = tvDuration;
    this.tvPoints = tvPoints;
    this.tvQuizOrNot = tvQuizOrNot;
    this.tvTitle = tvTitle;
    this.viewConnector = viewConnector;
  }

  /**
   * Returns MaterialCardView rather than View, so card properties are reachable without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this root, not the parent.
    View root = inflater.inflate(R.layout.assign_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignVideoItemBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported.
    int id;
    // id is set before each lookup and kept through the break, so it names the one that failed.
    // With tv_duration and tvTitle both absent, the message names tv_duration, which is checked
    // sixth.
    missingId: {
      // The ids mix snake_case and camelCase. Field names turn snake_case into camel case, so
      // content_status_wise_icon becomes contentStatusWiseIcon, and camelCase ids are kept as they
      // are; renames in the layout must match here.
      id = R.id.content_status_wise_icon;
      ImageView contentStatusWiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentStatusWiseIcon == null) {
        break missingId;
      }

      id = R.id.fm_content_status_wise_bckgrnd;
      // fm_content_status_wise_bckgrnd must resolve to a FrameLayout or a subclass, or this line
      // throws ClassCastException.
      FrameLayout fmContentStatusWiseBckgrnd = ViewBindings.findChildViewById(rootView, id);
      if (fmContentStatusWiseBckgrnd == null) {
        break missingId;
      }

      id = R.id.iv_quiz;
      ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz == null) {
        break missingId;
      }

      id = R.id.ll_quiz;
      LinearLayout llQuiz = ViewBindings.findChildViewById(rootView, id);
      if (llQuiz == null) {
        break missingId;
      }

      id = R.id.ll_vw;
      LinearLayout llVw = ViewBindings.findChildViewById(rootView, id);
      if (llVw == null) {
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

      id = R.id.view_connector;
      // Because the target type is View, this lookup can fail only when the view is absent, never
      // because of its class.
      View viewConnector = ViewBindings.findChildViewById(rootView, id);
      if (viewConnector == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of another class throws
      // ClassCastException.
      return new AssignVideoItemBinding((MaterialCardView) rootView, contentStatusWiseIcon,
          fmContentStatusWiseBckgrnd, ivQuiz, llQuiz, llVw, tvDuration, tvPoints, tvQuizOrNot,
          tvTitle, viewConnector);
    }
    // getResourceName renders the int id as package:id/entry, for example ending in
    // id/view_connector when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
