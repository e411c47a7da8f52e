/*
 * Binds the company-list layout to typed, final view references so callers reach its views without
 * repeated lookups. A caller either calls inflate, which creates the fragment_company_list layout
 * and always passes the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each child by id below the root and wraps the skeleton subtree in its own
 * LayoutSkeletonCompaniesListBinding. It builds an instance only once every lookup has succeeded;
 * otherwise it throws naming the first id that was not found. The root CoordinatorLayout is
 * reachable both through getRoot and as containerLayout.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import live.dots.R;
import live.dots.ui.common.custom.DotsAddressToolbar;
import live.dots.ui.common.custom.DotsAnimationView;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsProgressBar;
import live.dots.ui.common.custom.DotsTextView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is set
 * from a lookup that succeeded and none is left null.
 */
public final class FragmentCompanyListBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is the same object that bind stores in
   * containerLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DotsAddressToolbar addressToolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DotsImageView btnCancel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not found by id: bind casts the root itself into this field, so it always refers to the same
   * view as getRoot.
   */
  @NonNull
  public final CoordinatorLayout containerLayout;

  @NonNull
  public final DotsAnimationView imgEmptyCompanies;

  @NonNull
  public final DotsAnimationView imgUnavailableDelivery;

  @NonNull
  public final DotsEditText inputCompaniesSearch;

  @NonNull
  public final LinearLayout layoutEmptyCompanies;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout layoutUnavailableDeliveryByAddress;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final RecyclerView mainRecyclerview;

  @NonNull
  public final DotsProgressBar progress;

  @NonNull
  public final RecyclerView recyclerViewFilters;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  /**
   * Declared as a plain View, so any kind of view carrying this id passes the lookup without a
   * type cast failing.
   */
  @NonNull
  public final View searchDividerView;

  /**
   * A nested binding rather than a View, so the skeleton's own child views are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutSkeletonCompaniesListBinding skeletonView;

  @NonNull
  public final DotsTextView textEmptyCompanies;

  @NonNull
  public final DotsTextView textEmptyCompaniesDescription;

  @NonNull
  public final DotsTextView textUnavailableDelivery;

  @NonNull
  public final DotsTextView textUnavailableDeliveryDescription;

  @NonNull
  public final LinearLayout toolbarCompaniesSearch;

  /**
   * Only stores the references and checks nothing, so bind is responsible for passing views that
   * were actually found.
   */
  private FragmentCompanyListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DotsAddressToolbar addressToolbar, @NonNull AppBarLayout appBar,
      @NonNull DotsImageView btnCancel, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout containerLayout, @NonNull DotsAnimationView imgEmptyCompanies,
      @NonNull DotsAnimationView imgUnavailableDelivery,
      @NonNull DotsEditText inputCompaniesSearch, @NonNull LinearLayout layoutEmptyCompanies,
      @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout layoutUnavailableDeliveryByAddress,
      @NonNull LinearLayout linearLayoutInfo, @NonNull RecyclerView mainRecyclerview,
      @NonNull DotsProgressBar progress, @NonNull RecyclerView recyclerViewFilters,
      @NonNull RecyclerView recyclerViewInfo, @NonNull View searchDividerView,
      @NonNull LayoutSkeletonCompaniesListBinding skeletonView,
      @NonNull DotsTextView textEmptyCompanies,
      @NonNull DotsTextView textEmptyCompaniesDescription,
      @NonNull DotsTextView textUnavailableDelivery,
      @NonNull DotsTextView textUnavailableDeliveryDescription,
      @NonNull LinearLayout toolbarCompaniesSearch) {
    this.rootView = rootView;
    this.addressToolbar = addressToolbar;
    this.appBar = appBar;
    this.btnCancel = btnCancel;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.containerLayout = containerLayout;
    this.imgEmptyCompanies = imgEmptyCompanies;
    this.imgUnavailableDelivery = imgUnavailableDelivery;
    this.inputCompaniesSearch = inputCompaniesSearch;
    this.layoutEmptyCompanies = layoutEmptyCompanies;
    this.layoutRefresh = layoutRefresh;
    this.layoutUnavailableDeliveryByAddress = layoutUnavailableDeliveryByAddress;
    this.linearLayoutInfo = linearLayoutInfo;
    this.mainRecyclerview = mainRecyclerview;
    this.progress = progress;
    this.recyclerViewFilters = recyclerViewFilters;
    this.recyclerViewInfo = recyclerViewInfo;
    this.searchDividerView = searchDividerView;
    this.skeletonView = skeletonView;
    this.textEmptyCompanies = textEmptyCompanies;
    this.textEmptyCompaniesDescription = textEmptyCompaniesDescription;
    this.textUnavailableDelivery = textUnavailableDelivery;
    this.textUnavailableDeliveryDescription = textUnavailableDeliveryDescription;
    this.toolbarCompaniesSearch = toolbarCompaniesSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the returned root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent only supplies layout parameters and inflate
    // returns the inflated root rather than the parent. Attaching, when asked for, is done
    // explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was added to the parent, bind starts its lookups from the root, so
    // the result is the same in both cases.
    return bind(root);
  }

  /**
   * Resolves every view from an inflated root in a fixed order and stops at the first lookup that
   * fails. For example, if address_toolbar is present but app_bar is absent, id still holds the
   * app_bar id when control leaves the block, and the exception names app_bar. A root that is not
   * a CoordinatorLayout throws ClassCastException at the cast, before the lookups that follow it.
   */
  @NonNull
  public static FragmentCompanyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each break skips the return and falls through to the exception code after the
    // block. Reaching the end of the block therefore means every view was found.
    missingId: {
      // View ids are read from live.dots.jacksburders.R, while the layout id used by inflate comes
      // from live.dots.R. ViewBindings.findChildViewById searches the root's descendants, not the
      // root itself.
      id = live.dots.jacksburders.R.id.address_toolbar;
      DotsAddressToolbar addressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addressToolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.btn_cancel;
      DotsImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the search covers only descendants. This
      // step cannot break out of the block, and a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      id = live.dots.jacksburders.R.id.img_empty_companies;
      DotsAnimationView imgEmptyCompanies = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyCompanies == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_unavailable_delivery;
      DotsAnimationView imgUnavailableDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imgUnavailableDelivery == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_companies_search;
      DotsEditText inputCompaniesSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputCompaniesSearch == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_empty_companies;
      LinearLayout layoutEmptyCompanies = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCompanies == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layoutRefresh;
      // This id is spelled layoutRefresh in the layout, not in underscore form, and the field
      // keeps that spelling.
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_unavailable_delivery_by_address;
      LinearLayout layoutUnavailableDeliveryByAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnavailableDeliveryByAddress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.linear_layout_info;
      LinearLayout linearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.main_recyclerview;
      RecyclerView mainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerview == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.progress;
      DotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.recycler_view_filters;
      RecyclerView recyclerViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilters == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.recycler_view_info;
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.search_divider_view;
      View searchDividerView = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerView == null) {
        break missingId;
      }

      // The skeleton is first fetched as a plain View, so that its absence takes the same
      // missing-id path as every other view.
      id = live.dots.jacksburders.R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }
      // Only after the presence check is the skeleton root handed to its own binding's bind, which
      // resolves the skeleton's children.
      LayoutSkeletonCompaniesListBinding binding_skeletonView = LayoutSkeletonCompaniesListBinding.bind(skeletonView);

      id = live.dots.jacksburders.R.id.text_empty_companies;
      DotsTextView textEmptyCompanies = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyCompanies == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_empty_companies_description;
      DotsTextView textEmptyCompaniesDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyCompaniesDescription == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_unavailable_delivery;
      DotsTextView textUnavailableDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textUnavailableDelivery == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_unavailable_delivery_description;
      DotsTextView textUnavailableDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (textUnavailableDeliveryDescription == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar_companies_search;
      LinearLayout toolbarCompaniesSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompaniesSearch == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and containerLayout end up
      // as the same object.
      return new FragmentCompanyListBinding((CoordinatorLayout) rootView, addressToolbar, appBar,
          btnCancel, collapsingToolbarLayout, containerLayout, imgEmptyCompanies,
          imgUnavailableDelivery, inputCompaniesSearch, layoutEmptyCompanies, layoutRefresh,
          layoutUnavailableDeliveryByAddress, linearLayoutInfo, mainRecyclerview, progress,
          recyclerViewFilters, recyclerViewInfo, searchDividerView, binding_skeletonView,
          textEmptyCompanies, textEmptyCompaniesDescription, textUnavailableDelivery,
          textUnavailableDeliveryDescription, toolbarCompaniesSearch);
    }
    // id still holds the value assigned just before the lookup that failed. getResourceName turns
    // it into a package:type/entry string for the message, and throws Resources.NotFoundException
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is half-built when this throws, because the instance is created only after every
    // lookup has succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
