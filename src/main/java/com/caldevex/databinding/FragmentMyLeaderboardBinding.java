/*
 * Gives typed access to the fifteen child views of the fragment_my_leaderboard layout and to its
 * LinearLayout root. Both inflate overloads create the tree from that layout and delegate to bind.
 * bind searches the tree for each id in turn and builds the binding only when all are found. A
 * missing view ends the search with a NullPointerException naming it. The fields are final and
 * public, so callers read views straight off the instance, but the set of views cannot be changed
 * after construction.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class FragmentMyLeaderboardBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind obtains it by casting its argument, so a root of any other
   * class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and is never null in a
   * built instance.
   */
  @NonNull
  public final CardView cvMonthly;

  @NonNull
  public final CardView cvYearly;

  @NonNull
  public final ImageView ivFirstRankCrown;

  @NonNull
  public final ImageView ivFrstpos;

  @NonNull
  public final ImageView ivScndpos;

  @NonNull
  public final ImageView ivThrdpos;

  @NonNull
  public final RecyclerView rvLeaderboardUsers;

  @NonNull
  public final TextView tvFirstUsr;

  @NonNull
  public final TextView tvFrstPnt;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvScndPnt;

  @NonNull
  public final TextView tvScndUsr;

  @NonNull
  public final TextView tvThrdPnt;

  @NonNull
  public final TextView tvThrdUsr;

  @NonNull
  public final TextView tvYearly;

  /**
   * Private constructor: argument order must match the field list, because bind passes the views
   * positionally.
   */
  private FragmentMyLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvMonthly, @NonNull CardView cvYearly, @NonNull ImageView ivFirstRankCrown,
      @NonNull ImageView ivFrstpos, @NonNull ImageView ivScndpos, @NonNull ImageView ivThrdpos,
      @NonNull RecyclerView rvLeaderboardUsers, @NonNull TextView tvFirstUsr,
      @NonNull TextView tvFrstPnt, @NonNull TextView tvMonthly, @NonNull TextView tvScndPnt,
      @NonNull TextView tvScndUsr, @NonNull TextView tvThrdPnt, @NonNull TextView tvThrdUsr,
      @NonNull TextView tvYearly) {
    this.rootView = rootView;
    this.cvMonthly = cvMonthly;
    this.cvYearly = cvYearly;
    this.ivFirstRankCrown = ivFirstRankCrown;
    this.ivFrstpos = ivFrstpos;
    this.ivScndpos = ivScndpos;
    this.ivThrdpos = ivThrdpos;
    this.rvLeaderboardUsers = rvLeaderboardUsers;
    this.tvFirstUsr = tvFirstUsr;
    this.tvFrstPnt = tvFrstPnt;
    this.tvMonthly = tvMonthly;
    this.tvScndPnt = tvScndPnt;
    this.tvScndUsr = tvScndUsr;
    this.tvThrdPnt = tvThrdPnt;
    this.tvThrdUsr = tvThrdUsr;
    this.tvYearly = tvYearly;
  }

  /**
   * Hands back the root supplied to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static FragmentMyLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, even when a parent is given, returns the layout's own
    // root rather than the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_my_leaderboard, parent, false);
    // Attaching is explicit here; asking for it with a null parent throws NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLeaderboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip construction with one break. id is the only
    // value carried out of the block, so it always holds the id of the lookup that failed.
    missingId: {
      id = R.id.cv_monthly;
      // A view found under this id but of another class makes the assignment throw
      // ClassCastException instead of yielding null.
      CardView cvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cvMonthly == null) {
        break missingId;
      }

      id = R.id.cv_yearly;
      CardView cvYearly = ViewBindings.findChildViewById(rootView, id);
      if (cvYearly == null) {
        break missingId;
      }

      id = R.id.iv_first_rank_crown;
      ImageView ivFirstRankCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstRankCrown == null) {
        break missingId;
      }

      // Example: with cv_monthly, cv_yearly and iv_first_rank_crown found but iv_frstpos absent,
      // the break leaves id as R.id.iv_frstpos, and later ids are never checked.
      id = R.id.iv_frstpos;
      ImageView ivFrstpos = ViewBindings.findChildViewById(rootView, id);
      if (ivFrstpos == null) {
        break missingId;
      }

      id = R.id.iv_scndpos;
      ImageView ivScndpos = ViewBindings.findChildViewById(rootView, id);
      if (ivScndpos == null) {
        break missingId;
      }

      id = R.id.iv_thrdpos;
      ImageView ivThrdpos = ViewBindings.findChildViewById(rootView, id);
      if (ivThrdpos == null) {
        break missingId;
      }

      id = R.id.rv_leaderboard_users;
      RecyclerView rvLeaderboardUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaderboardUsers == null) {
        break missingId;
      }

      id = R.id.tv_first_usr;
      TextView tvFirstUsr = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstUsr == null) {
        break missingId;
      }

      id = R.id.tv_frst_pnt;
      TextView tvFrstPnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFrstPnt == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_scnd_pnt;
      TextView tvScndPnt = ViewBindings.findChildViewById(rootView, id);
      if (tvScndPnt == null) {
        break missingId;
      }

      id = R.id.tv_scnd_usr;
      TextView tvScndUsr = ViewBindings.findChildViewById(rootView, id);
      if (tvScndUsr == null) {
        break missingId;
      }

      id = R.id.tv_thrd_pnt;
      TextView tvThrdPnt = ViewBindings.findChildViewById(rootView, id);
      if (tvThrdPnt == null) {
        break missingId;
      }

      id = R.id.tv_thrd_usr;
      TextView tvThrdUsr = ViewBindings.findChildViewById(rootView, id);
      if (tvThrdUsr == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      // The LinearLayout cast can still throw after all fifteen lookups succeed, if the root is of
      // another type.
      return new FragmentMyLeaderboardBinding((LinearLayout) rootView, cvMonthly, cvYearly,
          ivFirstRankCrown, ivFrstpos, ivScndpos, ivThrdpos, rvLeaderboardUsers, tvFirstUsr,
          tvFrstPnt, tvMonthly, tvScndPnt, tvScndUsr, tvThrdPnt, tvThrdUsr, tvYearly);
    }
    // Converts the failing numeric id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
