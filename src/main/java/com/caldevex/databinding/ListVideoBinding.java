/*
 * Wraps the list_video layout, which holds a Lottie animation, a progress wheel, an ExoPlayer
 * StyledPlayerView and two text views under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind checks each required child in turn and builds the binding only once all
 * five are found, so callers never see a half-filled instance. A failed lookup ends in a
 * NullPointerException that names the missing view.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.caldevex.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class ListVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivListVideo;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final StyledPlayerView stylplayerView;

  @NonNull
  public final AppCompatTextView tvDescrip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ListVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivListVideo, @NonNull ProgressWheel progressWheel,
      @NonNull StyledPlayerView stylplayerView, @NonNull AppCompatTextView tvDescrip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivListVideo = ivListVideo;
    this.progressWheel = progressWheel;
    this.stylplayerView = stylplayerView;
    this.tvDescrip = tvDescrip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take layout params from parent.
    // Attaching is done only below when asked, and a null parent then would fail in addView.
    View root = inflater.inflate(R.layout.list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each break exits at the first miss. So when several views
    // are absent, only the earliest one in this order is reported.
    missingId: {
      id = R.id.iv_list_video;
      LottieAnimationView ivListVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivListVideo == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.stylplayerView;
      // findChildViewById is generic over the result type, so a view with this ID that is not a
      // StyledPlayerView fails with ClassCastException at this assignment rather than returning
      // null.
      StyledPlayerView stylplayerView = ViewBindings.findChildViewById(rootView, id);
      if (stylplayerView == null) {
        break missingId;
      }

      id = R.id.tvDescrip;
      AppCompatTextView tvDescrip = ViewBindings.findChildViewById(rootView, id);
      if (tvDescrip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListVideoBinding((LinearLayout) rootView, ivListVideo, progressWheel,
          stylplayerView, tvDescrip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
