/*
 * Binds the fragment_retry layout, exposing a LinearLayout named tvRetry, four TextViews and the
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds the five children
 * by id and builds the binding only when all are present. A missing child ends in a
 * NullPointerException naming its id, so no partly filled binding escapes.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class FragmentRetryBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tvRetry;

  @NonNull
  public final TextView tvScoreVal;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvTxt1;

  @NonNull
  public final TextView tvmsg;

  private FragmentRetryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tvRetry,
      @NonNull TextView tvScoreVal, @NonNull TextView tvTxt, @NonNull TextView tvTxt1,
      @NonNull TextView tvmsg) {
    this.rootView = rootView;
    this.tvRetry = tvRetry;
    this.tvScoreVal = tvScoreVal;
    this.tvTxt = tvTxt;
    this.tvTxt1 = tvTxt1;
    this.tvmsg = tvmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so a true value needs a non-null parent or that
    // call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_retry;
      // The field keeps its name but is typed LinearLayout, matching the type used for this
      // lookup.
      LinearLayout tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_score_val;
      TextView tvScoreVal = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreVal == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The id R.id.tv_txt_ fills the field tvTxt1, so code reading this view must use tvTxt1.
      id = R.id.tv_txt_;
      TextView tvTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.tvmsg;
      TextView tvmsg = ViewBindings.findChildViewById(rootView, id);
      if (tvmsg == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a LinearLayout root.
      return new FragmentRetryBinding((LinearLayout) rootView, tvRetry, tvScoreVal, tvTxt, tvTxt1,
          tvmsg);
    }
    // e.g. "Missing required view with ID: com.caldevex:id/tvmsg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
