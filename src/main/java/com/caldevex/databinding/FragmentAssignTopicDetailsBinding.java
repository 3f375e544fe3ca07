/*
 * Inflates the fragment_assign_topic_details layout and binds its ten named children under a
 * LinearLayout root: a RecyclerView, six TextViews and three inner LinearLayouts. The inflate
 * overloads produce the view tree and pass it to bind. bind resolves each id in a fixed order and
 * stops at the first one it cannot find. Callers therefore get either an instance whose fields are
 * all non-null or a NullPointerException whose message carries the failing id's resource name.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

/**
 * Fields are final and assigned once in the constructor, so each keeps referring to the view found
 * when bind ran for this root.
 */
public final class FragmentAssignTopicDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvAssignTopicL;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVdoCnt;

  @NonNull
  public final TextView tvVideosHeader;

  @NonNull
  public final LinearLayout vShadecolor;

  /**
   * Only bind calls this, after every lookup succeeded, which is what makes the NonNull fields
   * hold.
   */
  private FragmentAssignTopicDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvAssignTopicL,
      @NonNull LinearLayout statsContainer, @NonNull TextView statusText, @NonNull TextView tvPoint,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvVdoCnt,
      @NonNull TextView tvVideosHeader, @NonNull LinearLayout vShadecolor) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.rvAssignTopicL = rvAssignTopicL;
    this.statsContainer = statsContainer;
    this.statusText = statusText;
    this.tvPoint = tvPoint;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVdoCnt = tvVdoCnt;
    this.tvVideosHeader = tvVideosHeader;
    this.vShadecolor = vShadecolor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens in the next step only if requested, so parent is
    // used here just for layout params.
    View root = inflater.inflate(R.layout.fragment_assign_topic_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignTopicDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each break jumps past the return, carrying the current id;
    // for example, if tv_point and tv_time were both absent, the message names tv_point, since it
    // is checked first.
    missingId: {
      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rv_assign_topicL;
      RecyclerView rvAssignTopicL = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignTopicL == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vdo_cnt;
      TextView tvVdoCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvVdoCnt == null) {
        break missingId;
      }

      id = R.id.tvVideosHeader;
      TextView tvVideosHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVideosHeader == null) {
        break missingId;
      }

      id = R.id.v_shadecolor;
      LinearLayout vShadecolor = ViewBindings.findChildViewById(rootView, id);
      if (vShadecolor == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a different root type throws
      // ClassCastException here, after all ten children were found.
      return new FragmentAssignTopicDetailsBinding((LinearLayout) rootView, llToolbar,
          rvAssignTopicL, statsContainer, statusText, tvPoint, tvTime, tvTitle, tvVdoCnt,
          tvVideosHeader, vShadecolor);
    }
    // Turns the numeric ID back into its resource name, for example
    // com.caldevex:id/tv_time, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
