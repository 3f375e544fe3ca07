/*
 * Binds the views of the fragment_retry_play layout to typed final fields. The root is a
 * LinearLayout, and the bound views are two ImageViews, a nested LinearLayout, a StyledPlayerView
 * and a TextView. Both inflate overloads end in bind, and so can a caller that already holds the
 * root. bind looks up each child by id and hands them all to the private constructor. An instance
 * exists only once every required view was found, so its public fields need no null checks.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentRetryPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exoFullscreen;

  @NonNull
  public final ImageView ivSoundToggle;

  @NonNull
  public final LinearLayout llPotrait;

  @NonNull
  public final StyledPlayerView stylePlayerRetry;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentRetryPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView exoFullscreen,
      @NonNull ImageView ivSoundToggle, @NonNull LinearLayout llPotrait,
      @NonNull StyledPlayerView stylePlayerRetry, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.exoFullscreen = exoFullscreen;
    this.ivSoundToggle = ivSoundToggle;
    this.llPotrait = llPotrait;
    this.stylePlayerRetry = stylePlayerRetry;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, which is what
    // bind needs. A given parent still supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_retry_play, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetryPlayBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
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

      return new FragmentRetryPlayBinding((LinearLayout) rootView, exoFullscreen, ivSoundToggle,
          llPotrait, stylePlayerRetry, tvTopicName);
    }
    // getResourceName gives the full name, e.g. "com.caldevex:id/tv_topic_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
