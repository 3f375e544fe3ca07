/*
 * Binds the views of the fragment_topic_details_not_assign layout to typed final fields. The bound
 * views are a RecyclerView, three LinearLayouts and six TextViews under a LinearLayout root. Both
 * inflate overloads pass the inflated root to bind, which a caller may also call directly with an
 * existing root. bind looks up ten ids in field order. It either returns an instance whose fields
 * are all non-null or throws a NullPointerException naming the first id it could not find.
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

public final class FragmentTopicDetailsNotAssignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUnassignTopicL;

  @NonNull
  public final LinearLayout statsContainer;

  /**
   * Bound to id tv_assignToMyself and typed as a LinearLayout. The TextView found under the
   * separate id tv_assign_to_myself is held in tvAssignToMyself1.
   */
  @NonNull
  public final LinearLayout tvAssignToMyself;

  @NonNull
  public final TextView tvAssignToMyself1;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVdoCnt;

  @NonNull
  public final TextView tvVideosHeader;

  @NonNull
  public final LinearLayout vShadecolor;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has found.
   */
  private FragmentTopicDetailsNotAssignBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUnassignTopicL, @NonNull LinearLayout statsContainer,
      @NonNull LinearLayout tvAssignToMyself, @NonNull TextView tvAssignToMyself1,
      @NonNull TextView tvDuration, @NonNull TextView tvPoint, @NonNull TextView tvTitle,
      @NonNull TextView tvVdoCnt, @NonNull TextView tvVideosHeader, @NonNull LinearLayout vShadecolor) {
    this.rootView = rootView;
    this.rvUnassignTopicL = rvUnassignTopicL;
    this.statsContainer = statsContainer;
    this.tvAssignToMyself = tvAssignToMyself;
    this.tvAssignToMyself1 = tvAssignToMyself1;
    this.tvDuration = tvDuration;
    this.tvPoint = tvPoint;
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
  public static FragmentTopicDetailsNotAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailsNotAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, not the parent, which bind needs. The
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_topic_details_not_assign, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetailsNotAssignBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rv_unassign_topicL;
      RecyclerView rvUnassignTopicL = ViewBindings.findChildViewById(rootView, id);
      if (rvUnassignTopicL == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      // tv_assignToMyself and tv_assign_to_myself are separate ids, and both must exist. If only
      // tv_assign_to_myself were present, the chain would break here, and the error would name
      // tv_assignToMyself without checking the later views.
      id = R.id.tv_assignToMyself;
      LinearLayout tvAssignToMyself = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignToMyself == null) {
        break missingId;
      }

      id = R.id.tv_assign_to_myself;
      TextView tvAssignToMyself1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignToMyself1 == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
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

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException even when all ten views were found.
      return new FragmentTopicDetailsNotAssignBinding((LinearLayout) rootView, rvUnassignTopicL,
          statsContainer, tvAssignToMyself, tvAssignToMyself1, tvDuration, tvPoint, tvTitle,
          tvVdoCnt, tvVideosHeader, vShadecolor);
    }
    // The message carries the full resource name, e.g. "com.caldevex:id/v_shadecolor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
