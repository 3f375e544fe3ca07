/*
 * Binds the fragment_video_play_l_m_s layout to eleven typed fields under a LinearLayout root,
 * mixing plain Android views with an ExoPlayer StyledPlayerView and the app's MovingIconView.
 * inflate builds the layout and passes its root to bind; bind resolves each id in a fixed order
 * and constructs the binding only once all eleven are found, otherwise it throws
 * NullPointerException naming the first absent id. Every field is final and set once in the
 * private constructor.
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
import com.caldevex.utils.MovingIconView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentVideoPlayLMSBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exoFullscreen;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivSoundToggle;

  @NonNull
  public final ImageView ivVdoPlyBookmark;

  @NonNull
  public final ImageView ivVdoPlyLike;

  @NonNull
  public final LinearLayout llPotrait;

  @NonNull
  public final LinearLayout llVideoNotFound;

  /**
   * Typed as the app's MovingIconView, so the view with this id must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException, since findChildViewById
   * returns a generic type that is only checked when assigned.
   */
  @NonNull
  public final MovingIconView movingIconView;

  /**
   * Same typing rule as movingIconView: the view under style_player_retry must be a
   * StyledPlayerView.
   */
  @NonNull
  public final StyledPlayerView stylePlayerRetry;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvVidPlayPoint;

  /**
   * Only bind calls this, after checking every reference, so no null checks are repeated here.
   */
  private FragmentVideoPlayLMSBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exoFullscreen, @NonNull FrameLayout frame,
      @NonNull ImageView ivSoundToggle, @NonNull ImageView ivVdoPlyBookmark,
      @NonNull ImageView ivVdoPlyLike, @NonNull LinearLayout llPotrait,
      @NonNull LinearLayout llVideoNotFound, @NonNull MovingIconView movingIconView,
      @NonNull StyledPlayerView stylePlayerRetry, @NonNull TextView tvTopicName,
      @NonNull TextView tvVidPlayPoint) {
    this.rootView = rootView;
    this.exoFullscreen = exoFullscreen;
    this.frame = frame;
    this.ivSoundToggle = ivSoundToggle;
    this.ivVdoPlyBookmark = ivVdoPlyBookmark;
    this.ivVdoPlyLike = ivVdoPlyLike;
    this.llPotrait = llPotrait;
    this.llVideoNotFound = llVideoNotFound;
    this.movingIconView = movingIconView;
    this.stylePlayerRetry = stylePlayerRetry;
    this.tvTopicName = tvTopicName;
    this.tvVidPlayPoint = tvVidPlayPoint;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayLMSBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayLMSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to the next step so
    // it happens at most once.
    View root = inflater.inflate(R.layout.fragment_video_play_l_m_s, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayLMSBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // exo_fullscreen is tried first and tv_vid_play_point last, so when several views are absent
    // the earliest in this sequence is the one reported.
    missingId: {
      id = R.id.exo_fullscreen;
      ImageView exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_sound_toggle;
      ImageView ivSoundToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundToggle == null) {
        break missingId;
      }

      id = R.id.iv_vdo_ply_bookmark;
      ImageView ivVdoPlyBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivVdoPlyBookmark == null) {
        break missingId;
      }

      id = R.id.iv_vdo_ply_like;
      ImageView ivVdoPlyLike = ViewBindings.findChildViewById(rootView, id);
      if (ivVdoPlyLike == null) {
        break missingId;
      }

      id = R.id.ll_potrait;
      LinearLayout llPotrait = ViewBindings.findChildViewById(rootView, id);
      if (llPotrait == null) {
        break missingId;
      }

      id = R.id.ll_video_not_found;
      LinearLayout llVideoNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llVideoNotFound == null) {
        break missingId;
      }

      id = R.id.movingIconView;
      MovingIconView movingIconView = ViewBindings.findChildViewById(rootView, id);
      if (movingIconView == null) {
        break missingId;
      }

      id = R.id.style_player_retry;
      StyledPlayerView stylePlayerRetry = ViewBindings.findChildViewById(rootView, id);
      if (stylePlayerRetry == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_vid_play_point;
      TextView tvVidPlayPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvVidPlayPoint == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast still requires the passed root to be a
      // LinearLayout.
      return new FragmentVideoPlayLMSBinding((LinearLayout) rootView, exoFullscreen, frame,
          ivSoundToggle, ivVdoPlyBookmark, ivVdoPlyLike, llPotrait, llVideoNotFound, movingIconView,
          stylePlayerRetry, tvTopicName, tvVidPlayPoint);
    }
    // The message carries the full resource name of the failing id, such as one ending in id/frame
    // when frame was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
