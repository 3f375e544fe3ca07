/*
 * Gives typed access to the MovingCircleView of activity_splash alongside its FrameLayout root.
 * inflate parses the layout and passes the root to bind, which finds that one child before
 * building the binding.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import com.caldevex.utils.MovingCircleView;

/**
 * Binding for activity_splash: a FrameLayout root with the full-screen MovingCircleView as its one
 * required child.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MovingCircleView movingCircleView;

  /**
   * Private; bind calls it only after the lookup succeeds, so movingCircleView is never null.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull MovingCircleView movingCircleView) {
    this.rootView = rootView;
    this.movingCircleView = movingCircleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this root, not the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block. The failure is thrown inline with the same message
    // format as the multi-view bindings.
    int id = R.id.movingCircleView;
    // The search covers only the root's descendants, and any other class under this id throws
    // ClassCastException.
    MovingCircleView movingCircleView = ViewBindings.findChildViewById(rootView, id);
    if (movingCircleView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast last, so a root that is not a FrameLayout throws ClassCastException only
    // after the child was found.
    return new ActivitySplashBinding((FrameLayout) rootView, movingCircleView);
  }
}
