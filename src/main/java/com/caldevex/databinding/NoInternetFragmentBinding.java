/*
 * Wraps the no_internet_fragment layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. inflate builds the tree and hands it to bind, which rejects a null root
 * and casts it.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldevex.R;

public final class NoInternetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoInternetFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_internet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetFragmentBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would be stored silently and
    // getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    return new NoInternetFragmentBinding((LinearLayout) rootView);
  }
}
