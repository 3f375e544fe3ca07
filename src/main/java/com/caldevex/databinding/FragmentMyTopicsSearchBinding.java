/*
 * Binds the fragment_my_topics_search layout: a search EditText, three RecyclerViews, two
 * LinearLayout containers and two TextViews, all under a LinearLayout root. inflate creates the
 * view tree and calls bind, and bind is also open to callers who inflated the layout themselves.
 * bind fetches the eight children one by one in a fixed order and stops at the first absent one.
 * Only when all eight are present does it call the private constructor, so each public field
 * refers to a live view of this tree.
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

public final class FragmentMyTopicsSearchBinding implements ViewBinding {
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

  private FragmentMyTopicsSearchBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMyTopicsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTopicsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater's layout params here; the optional attach step follows
    // separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_topics_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTopicsSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.defaultView;
      // Each check sets id first so that, on failure, the error path reports exactly this view;
      // with eight lookups the first missing one in this order wins, e.g. absent defaultView and
      // txt report defaultView.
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

      // A missing result list is reported as "Missing required view with ID:
      // com.caldevex:id/rv_searchResultView".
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

      // All eight lookups passed; the root cast requires a LinearLayout and throws
      // ClassCastException otherwise.
      return new FragmentMyTopicsSearchBinding((LinearLayout) rootView, defaultView, etSearchTopic,
          rvExploreTopicMore, rvRecentSearches, rvSearchResultView, searchResultsView, searchtxt,
          txt);
    }
    // getResourceName turns the saved int id back into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
