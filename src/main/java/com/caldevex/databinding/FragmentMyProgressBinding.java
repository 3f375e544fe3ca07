/*
 * Gives typed access to the seventeen child views of the fragment_my_progress layout and to its
 * LinearLayout root. One of these views is a CircleImageView from the hdodenhof library, so that
 * view's class must match for the lookup to succeed. inflate creates the tree and passes its root
 * to bind, and bind can also wrap a tree built elsewhere. bind checks each id in a fixed sequence.
 * It constructs the binding only after all are found; otherwise it throws a NullPointerException
 * naming the first absent view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMyProgressBinding implements ViewBinding {
  /**
   * The root LinearLayout, which getRoot exposes; it is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public fields are final and non-null, because construction happens only
   * after every lookup has passed.
   */
  @NonNull
  public final ImageView ivHat;

  @NonNull
  public final ImageView ivPts;

  @NonNull
  public final ImageView ivRanking;

  @NonNull
  public final LinearLayout llAchvmnt;

  @NonNull
  public final LinearLayout llPointCollector;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView tvAcvRanking;

  @NonNull
  public final TextView tvLearner;

  @NonNull
  public final TextView tvLearningTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvStageLearner;

  @NonNull
  public final TextView tvTotalCompleteTopic;

  @NonNull
  public final TextView tvTotalQuiz;

  @NonNull
  public final TextView tvTotalpoints;

  @NonNull
  public final TextView tvUsrRnk;

  @NonNull
  public final TextView txtNoAchvmnt;

  /**
   * Reachable only from bind; parameters are positional, so reordering them here without matching
   * the call in bind would silently swap views of the same type.
   */
  private FragmentMyProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHat,
      @NonNull ImageView ivPts, @NonNull ImageView ivRanking, @NonNull LinearLayout llAchvmnt,
      @NonNull LinearLayout llPointCollector, @NonNull CircleImageView profileImage,
      @NonNull TextView tvAcvRanking, @NonNull TextView tvLearner, @NonNull TextView tvLearningTime,
      @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvStageLearner,
      @NonNull TextView tvTotalCompleteTopic, @NonNull TextView tvTotalQuiz,
      @NonNull TextView tvTotalpoints, @NonNull TextView tvUsrRnk, @NonNull TextView txtNoAchvmnt) {
    this.rootView = rootView;
    this.ivHat = ivHat;
    this.ivPts = ivPts;
    this.ivRanking = ivRanking;
    this.llAchvmnt = llAchvmnt;
    this.llPointCollector = llPointCollector;
    this.profileImage = profileImage;
    this.tvAcvRanking = tvAcvRanking;
    this.tvLearner = tvLearner;
    this.tvLearningTime = tvLearningTime;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvStageLearner = tvStageLearner;
    this.tvTotalCompleteTopic = tvTotalCompleteTopic;
    this.tvTotalQuiz = tvTotalQuiz;
    this.tvTotalpoints = tvTotalpoints;
    this.tvUsrRnk = tvUsrRnk;
    this.txtNoAchvmnt = txtNoAchvmnt;
  }

  /**
   * Returns the stored root on every call, never a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds an unattached binding whose root has no layout params from a container.
   */
  @NonNull
  public static FragmentMyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is given only to derive layout params; false keeps the inflater from adding the
    // view, so the returned root is the layout's top view.
    View root = inflater.inflate(R.layout.fragment_my_progress, parent, false);
    // addView needs a non-null parent here, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null breaks out of the block, leaving id at the
    // failing resource id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_hat;
      ImageView ivHat = ViewBindings.findChildViewById(rootView, id);
      if (ivHat == null) {
        break missingId;
      }

      id = R.id.iv_pts;
      ImageView ivPts = ViewBindings.findChildViewById(rootView, id);
      if (ivPts == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      ImageView ivRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivRanking == null) {
        break missingId;
      }

      id = R.id.ll_achvmnt;
      LinearLayout llAchvmnt = ViewBindings.findChildViewById(rootView, id);
      if (llAchvmnt == null) {
        break missingId;
      }

      // Example: with the first four views present and ll_pointCollector absent, id stays
      // R.id.ll_pointCollector and the exception names it, whatever else is missing.
      id = R.id.ll_pointCollector;
      LinearLayout llPointCollector = ViewBindings.findChildViewById(rootView, id);
      if (llPointCollector == null) {
        break missingId;
      }

      // If the view under this id is a plain ImageView rather than a CircleImageView, the cast in
      // this assignment throws ClassCastException instead of producing null.
      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tv_acv_ranking;
      TextView tvAcvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvAcvRanking == null) {
        break missingId;
      }

      id = R.id.tv_learner;
      TextView tvLearner = ViewBindings.findChildViewById(rootView, id);
      if (tvLearner == null) {
        break missingId;
      }

      id = R.id.tv_learning_time;
      TextView tvLearningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvStageLearner;
      TextView tvStageLearner = ViewBindings.findChildViewById(rootView, id);
      if (tvStageLearner == null) {
        break missingId;
      }

      id = R.id.tv_total_complete_topic;
      TextView tvTotalCompleteTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCompleteTopic == null) {
        break missingId;
      }

      id = R.id.tv_total_quiz;
      TextView tvTotalQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuiz == null) {
        break missingId;
      }

      id = R.id.tv_totalpoints;
      TextView tvTotalpoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalpoints == null) {
        break missingId;
      }

      id = R.id.tv_usr_rnk;
      TextView tvUsrRnk = ViewBindings.findChildViewById(rootView, id);
      if (tvUsrRnk == null) {
        break missingId;
      }

      id = R.id.txt_no_achvmnt;
      TextView txtNoAchvmnt = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAchvmnt == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even after all
      // seventeen lookups succeed.
      return new FragmentMyProgressBinding((LinearLayout) rootView, ivHat, ivPts, ivRanking,
          llAchvmnt, llPointCollector, profileImage, tvAcvRanking, tvLearner, tvLearningTime, tvName,
          tvRank, tvStageLearner, tvTotalCompleteTopic, tvTotalQuiz, tvTotalpoints, tvUsrRnk,
          txtNoAchvmnt);
    }
    // Only a break reaches here; getResourceName renders id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
