/*
 * Binds the views of the fragment_score_page layout to typed final fields. The bound views are two
 * ImageViews, a LinearLayout and three TextViews under a LinearLayout root. Every entry point ends
 * in bind, which resolves each view by id in field order. It either returns a fully populated
 * instance or throws a NullPointerException naming the first id it could not find. The fields are
 * final and set once, so the views bound here stay fixed for the instance's lifetime.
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

public final class FragmentScorePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCngratulations;

  @NonNull
  public final ImageView ivCngratulationsGif;

  @NonNull
  public final LinearLayout nextvideo;

  @NonNull
  public final TextView tvTotalpoints;

  @NonNull
  public final TextView tvTotalscore;

  @NonNull
  public final TextView tvmsg;

  private FragmentScorePageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCngratulations, @NonNull ImageView ivCngratulationsGif,
      @NonNull LinearLayout nextvideo, @NonNull TextView tvTotalpoints,
      @NonNull TextView tvTotalscore, @NonNull TextView tvmsg) {
    this.rootView = rootView;
    this.ivCngratulations = ivCngratulations;
    this.ivCngratulationsGif = ivCngratulationsGif;
    this.nextvideo = nextvideo;
    this.tvTotalpoints = tvTotalpoints;
    this.tvTotalscore = tvTotalscore;
    this.tvmsg = tvmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScorePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root rather than the parent,
    // which bind expects. The parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_score_page, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScorePageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_cngratulations;
      ImageView ivCngratulations = ViewBindings.findChildViewById(rootView, id);
      if (ivCngratulations == null) {
        break missingId;
      }

      id = R.id.iv_cngratulations_gif;
      ImageView ivCngratulationsGif = ViewBindings.findChildViewById(rootView, id);
      if (ivCngratulationsGif == null) {
        break missingId;
      }

      id = R.id.nextvideo;
      LinearLayout nextvideo = ViewBindings.findChildViewById(rootView, id);
      if (nextvideo == null) {
        break missingId;
      }

      id = R.id.tv_totalpoints;
      TextView tvTotalpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalpoints == null) {
        break missingId;
      }

      id = R.id.tv_totalscore;
      TextView tvTotalscore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalscore == null) {
        break missingId;
      }

      id = R.id.tvmsg;
      TextView tvmsg = ViewBindings.findChildViewById(rootView, id);
      if (tvmsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type throws
      // ClassCastException here even when every child was found.
      return new FragmentScorePageBinding((LinearLayout) rootView, ivCngratulations,
          ivCngratulationsGif, nextvideo, tvTotalpoints, tvTotalscore, tvmsg);
    }
    // The message carries the full resource name, e.g. "com.caldevex:id/tvmsg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
