/*
 * Binds the fragment_my_topic_with_library layout to typed fields for two tab labels, a ViewPager,
 * the tab row and a tab indicator view. inflate builds the layout and hands its root to bind,
 * which finds each child by id and builds the binding only when all of them are found. A failed
 * lookup ends in a NullPointerException naming the missing id, so a half-filled binding is never
 * returned.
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

public final class FragmentMyTopicWithLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView libraryTab;

  @NonNull
  public final AppCompatTextView mytopicTab;

  @NonNull
  public final ViewPager mytopicViewPager;

  @NonNull
  public final LinearLayout selectorTabLL;

  @NonNull
  public final View tabIndicator;

  private FragmentMyTopicWithLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView libraryTab, @NonNull AppCompatTextView mytopicTab,
      @NonNull ViewPager mytopicViewPager, @NonNull LinearLayout selectorTabLL,
      @NonNull View tabIndicator) {
    this.rootView = rootView;
    this.libraryTab = libraryTab;
    this.mytopicTab = mytopicTab;
    this.mytopicViewPager = mytopicViewPager;
    this.selectorTabLL = selectorTabLL;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTopicWithLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTopicWithLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, and addView below does the attaching; this
    // keeps bind working on the bare layout root rather than on parent.
    View root = inflater.inflate(R.layout.fragment_my_topic_with_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTopicWithLibraryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.libraryTab;
      // Lookups run in field order, so if several views are absent the first one in this order is
      // the one reported.
      AppCompatTextView libraryTab = ViewBindings.findChildViewById(rootView, id);
      if (libraryTab == null) {
        break missingId;
      }

      id = R.id.mytopicTab;
      AppCompatTextView mytopicTab = ViewBindings.findChildViewById(rootView, id);
      if (mytopicTab == null) {
        break missingId;
      }

      id = R.id.mytopicViewPager;
      ViewPager mytopicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mytopicViewPager == null) {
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

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentMyTopicWithLibraryBinding((LinearLayout) rootView, libraryTab, mytopicTab,
          mytopicViewPager, selectorTabLL, tabIndicator);
    }
    // id holds the last id tried, e.g. R.id.mytopicViewPager when that lookup fails, giving
    // "Missing required view with ID: com.caldevex:id/mytopicViewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
