/*
 * Gives typed access to the WebView in activity_web_view. inflate parses the layout and passes the
 * root to bind, which builds the binding only after finding the WebView, and otherwise throws a
 * NullPointerException naming the id.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

/**
 * Binding for activity_web_view: a FrameLayout root holding the WebView.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Only bind reaches this, after the lookup succeeds, so webView is never null.
   */
  private ActivityWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is detached and its layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this root, not the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block. The failure is thrown inline with the same message
    // format as the multi-view bindings.
    int id = R.id.webView;
    // A view of another class under this id throws ClassCastException here rather than a
    // NullPointerException.
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root other than a FrameLayout throws ClassCastException.
    return new ActivityWebViewBinding((FrameLayout) rootView, webView);
  }
}
