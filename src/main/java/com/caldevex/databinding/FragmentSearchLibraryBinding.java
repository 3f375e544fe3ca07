/*
 * Binds the views of the fragment_search_library layout to typed final fields. The bound views are
 * an EditText, three RecyclerViews, two LinearLayouts and two TextViews under a LinearLayout root.
 * Either inflate overload inflates the layout and passes the root to bind. A caller holding an
 * existing root can call bind directly. bind resolves each id in field order and builds the
 * instance through the private constructor only if all are present. Otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class FragmentSearchLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultView;

  @NonNull
  public final EditText etSearchTopic;

  @NonNull
  public final RecyclerView rvExploreTopicMore;

  @NonNull
  public final RecyclerView rvRecentSearches;

  @NonNull
  public final RecyclerView rvSearchResultView;

  @NonNull
  public final LinearLayout searchResultsView;

  @NonNull
  public final TextView searchtxt;

  @NonNull
  public final TextView txt;

  /**
   * Private, so every instance comes from bind with all views already checked for null.
   */
  private FragmentSearchLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultView, @NonNull EditText etSearchTopic,
      @NonNull RecyclerView rvExploreTopicMore, @NonNull RecyclerView rvRecentSearches,
      @NonNull RecyclerView rvSearchResultView, @NonNull LinearLayout searchResultsView,
      @NonNull TextView searchtxt, @NonNull TextView txt) {
    this.rootView = rootView;
    this.defaultView = defaultView;
    this.etSearchTopic = etSearchTopic;
    this.rvExploreTopicMore = rvExploreTopicMore;
    this.rvRecentSearches = rvRecentSearches;
    this.rvSearchResultView = rvSearchResultView;
    this.searchResultsView = searchResultsView;
    this.searchtxt = searchtxt;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here returns the inflated root rather than the parent, which is what bind must
    // receive. A non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.fragment_search_library, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLibraryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the views below rootView, so a view may sit at any depth. The first
      // miss stops the chain, and the later ids are never looked up.
      id = R.id.defaultView;
      LinearLayout defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.et_search_topic;
      EditText etSearchTopic = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTopic == null) {
        break missingId;
      }

      id = R.id.rv_exploreTopicMore;
      RecyclerView rvExploreTopicMore = ViewBindings.findChildViewById(rootView, id);
      if (rvExploreTopicMore == null) {
        break missingId;
      }

      id = R.id.rv_recentSearches;
      RecyclerView rvRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearches == null) {
        break missingId;
      }

      id = R.id.rv_searchResultView;
      RecyclerView rvSearchResultView = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResultView == null) {
        break missingId;
      }

      id = R.id.searchResultsView;
      LinearLayout searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.searchtxt;
      TextView searchtxt = ViewBindings.findChildViewById(rootView, id);
      if (searchtxt == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentSearchLibraryBinding((LinearLayout) rootView, defaultView, etSearchTopic,
          rvExploreTopicMore, rvRecentSearches, rvSearchResultView, searchResultsView, searchtxt,
          txt);
    }
    // The message carries the full resource name, e.g. "com.caldevex:id/txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
