/*
 * Holds typed references to the views of the fragment_my_progress_with_leaderboard layout so
 * callers reach them without their own lookups. Callers either call inflate, which builds the
 * layout and passes the new root to bind, or call bind on a root they already hold. bind checks
 * each required child before the private constructor runs, so every public field is set once and
 * is never null. getRoot returns the LinearLayout the whole layout hangs from.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldevex.R;

public final class FragmentMyProgressWithLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView leaderboardTab;

  @NonNull
  public final AppCompatTextView myprogressTab;

  @NonNull
  public final ViewPager myprogresswithleaderboardViewPager;

  @NonNull
  public final LinearLayout selectorTabLL;

  @NonNull
  public final View tabIndicator;

  private FragmentMyProgressWithLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView leaderboardTab, @NonNull AppCompatTextView myprogressTab,
      @NonNull ViewPager myprogresswithleaderboardViewPager,
      @NonNull LinearLayout selectorTabLL, @NonNull View tabIndicator) {
    this.rootView = rootView;
    this.leaderboardTab = leaderboardTab;
    this.myprogressTab = myprogressTab;
    this.myprogresswithleaderboardViewPager = myprogresswithleaderboardViewPager;
    this.selectorTabLL = selectorTabLL;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProgressWithLeaderboardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProgressWithLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout params
    // without attaching it; attaching happens just below. A true attachToParent with a null parent
    // reaches parent.addView and throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_progress_with_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProgressWithLeaderboardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.leaderboardTab;
      // findChildViewById looks below rootView, so a view may sit at any depth under it; a null
      // result jumps to the error path with id still holding this view's id.
      AppCompatTextView leaderboardTab = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTab == null) {
        break missingId;
      }

      id = R.id.myprogressTab;
      AppCompatTextView myprogressTab = ViewBindings.findChildViewById(rootView, id);
      if (myprogressTab == null) {
        break missingId;
      }

      id = R.id.myprogresswithleaderboardViewPager;
      ViewPager myprogresswithleaderboardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myprogresswithleaderboardViewPager == null) {
        break missingId;
      }

      id = R.id.selector_tab_LL;
      LinearLayout selectorTabLL = ViewBindings.findChildViewById(rootView, id);
      if (selectorTabLL == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast assumes a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new FragmentMyProgressWithLeaderboardBinding((LinearLayout) rootView, leaderboardTab,
          myprogressTab, myprogresswithleaderboardViewPager, selectorTabLL, tabIndicator);
    }
    // getResourceName gives package:type/entry, e.g. "Missing required view with ID:
    // com.caldevex:id/tabIndicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
