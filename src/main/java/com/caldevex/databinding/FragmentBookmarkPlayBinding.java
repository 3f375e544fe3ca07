/*
 * Inflates the fragment_bookmark_play layout and binds its five children under a LinearLayout
 * root: a StyledPlayerView, a ProgressWheel, two ImageViews and an inner LinearLayout. inflate
 * builds the tree and bind looks up each child by id. bind returns a complete instance or throws a
 * NullPointerException naming the first id not found. The player and progress views are classes
 * from the imported ExoPlayer UI and progress wheel libraries, so inflating this layout depends on
 * them.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Fields are final and set once by the constructor, so they keep pointing at the views found when
 * bind ran.
 */
public final class FragmentBookmarkPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exoFullscreen;

  @NonNull
  public final ImageView ivSoundToggle;

  @NonNull
  public final LinearLayout llPotrait;

  @NonNull
  public final ProgressWheel progressWheelBookmarkPlay;

  @NonNull
  public final StyledPlayerView stylePlayerBookmark;

  /**
   * Private, so instances only come from bind with all five views already located.
   */
  private FragmentBookmarkPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exoFullscreen, @NonNull ImageView ivSoundToggle,
      @NonNull LinearLayout llPotrait, @NonNull ProgressWheel progressWheelBookmarkPlay,
      @NonNull StyledPlayerView stylePlayerBookmark) {
    this.rootView = rootView;
    this.exoFullscreen = exoFullscreen;
    this.ivSoundToggle = ivSoundToggle;
    this.llPotrait = llPotrait;
    this.progressWheelBookmarkPlay = progressWheelBookmarkPlay;
    this.stylePlayerBookmark = stylePlayerBookmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only supplies layout params, and the
    // explicit addView below does the attaching so root stays the layout's top view.
    View root = inflater.inflate(R.layout.fragment_bookmark_play, parent, false);
    // Requires a non-null parent when true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a null result breaks out with id naming that child and
    // later children are not searched.
    missingId: {
      id = R.id.exo_fullscreen;
      ImageView exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_sound_toggle;
      ImageView ivSoundToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundToggle == null) {
        break missingId;
      }

      id = R.id.ll_potrait;
      LinearLayout llPotrait = ViewBindings.findChildViewById(rootView, id);
      if (llPotrait == null) {
        break missingId;
      }

      id = R.id.progress_wheel_bookmark_play;
      ProgressWheel progressWheelBookmarkPlay = ViewBindings.findChildViewById(rootView, id);
      if (progressWheelBookmarkPlay == null) {
        break missingId;
      }

      id = R.id.style_player_bookmark;
      StyledPlayerView stylePlayerBookmark = ViewBindings.findChildViewById(rootView, id);
      if (stylePlayerBookmark == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, else this cast throws
      // ClassCastException.
      return new FragmentBookmarkPlayBinding((LinearLayout) rootView, exoFullscreen, ivSoundToggle,
          llPotrait, progressWheelBookmarkPlay, stylePlayerBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
