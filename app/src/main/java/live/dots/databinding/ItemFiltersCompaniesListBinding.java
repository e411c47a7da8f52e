/*
 * Binds the item_filters_companies_list layout: a LinearLayout root with a DotsFilter and a
 * RecyclerView inside it. inflate creates the tree and optionally adds it to a parent, then hands
 * the root to bind. bind looks up the filter first and the list second, and either builds the
 * binding or throws with the id of the first view it could not find.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsFilter;

public final class ItemFiltersCompaniesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id lookup, unlike the root, and typed as DotsFilter, so the view carrying that id
   * must be a DotsFilter.
   */
  @NonNull
  public final DotsFilter filterCategories;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemFiltersCompaniesListBinding(@NonNull LinearLayout rootView,
      @NonNull DotsFilter filterCategories, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterCategories = filterCategories;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersCompaniesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ItemFiltersCompaniesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_filters_companies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. If both views are missing, only filter_categories
   * is named, because the block is left before recycler_view is checked.
   */
  @NonNull
  public static ItemFiltersCompaniesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filter_categories;
      DotsFilter filterCategories = ViewBindings.findChildViewById(rootView, id);
      if (filterCategories == null) {
        break missingId;
      }

      // This id comes from live.dots.jacksburders.R, while filter_categories comes from
      // live.dots.R.
      id = live.dots.jacksburders.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new ItemFiltersCompaniesListBinding((LinearLayout) rootView, filterCategories,
          recyclerView);
    }
    // id holds whichever lookup returned null, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
