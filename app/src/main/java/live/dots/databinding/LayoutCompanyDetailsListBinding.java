/*
 * Wraps the inflated layout_company_details_list view tree so callers reach its sixteen child
 * views through typed final fields instead of repeated id lookups. Either inflate overload
 * inflates the layout and hands the new root to bind. bind can also be called directly on a tree
 * that already exists. It looks up each child by id in a fixed order and only then calls the
 * private constructor. The root must be a CoordinatorLayout and every listed id must exist below
 * it, or bind throws before any binding object is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import live.dots.R;
import live.dots.ui.common.custom.DotsAddressToolbar;
import live.dots.ui.common.custom.DotsAnimationView;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutCompanyDetailsListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup that bind has already
   * checked for null, so no field of a built binding is null.
   */
  @NonNull
  public final DotsAddressToolbar addressToolbar;

  @NonNull
  public final AppBarLayout appBarDetails;

  @NonNull
  public final DotsImageView btnCancel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final DotsAnimationView imgEmptyProducts;

  @NonNull
  public final DotsEditText inputProductsSearch;

  @NonNull
  public final LinearLayout layoutEmptyProducts;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final View searchDividerView;

  @NonNull
  public final DotsTextView textEmptyProducts;

  @NonNull
  public final DotsTextView textEmptyProductsDescription;

  @NonNull
  public final LinearLayout toolbarProductsSearch;

  @NonNull
  public final View viewUnderKeyboard;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private LayoutCompanyDetailsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DotsAddressToolbar addressToolbar, @NonNull AppBarLayout appBarDetails,
      @NonNull DotsImageView btnCancel, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull DotsAnimationView imgEmptyProducts, @NonNull DotsEditText inputProductsSearch,
      @NonNull LinearLayout layoutEmptyProducts, @NonNull LinearLayout linearLayoutInfo,
      @NonNull RecyclerView recyclerViewCategories, @NonNull RecyclerView recyclerViewInfo,
      @NonNull RecyclerView recyclerview, @NonNull View searchDividerView,
      @NonNull DotsTextView textEmptyProducts, @NonNull DotsTextView textEmptyProductsDescription,
      @NonNull LinearLayout toolbarProductsSearch, @NonNull View viewUnderKeyboard) {
    this.rootView = rootView;
    this.addressToolbar = addressToolbar;
    this.appBarDetails = appBarDetails;
    this.btnCancel = btnCancel;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imgEmptyProducts = imgEmptyProducts;
    this.inputProductsSearch = inputProductsSearch;
    this.layoutEmptyProducts = layoutEmptyProducts;
    this.linearLayoutInfo = linearLayoutInfo;
    this.recyclerViewCategories = recyclerViewCategories;
    this.recyclerViewInfo = recyclerViewInfo;
    this.recyclerview = recyclerview;
    this.searchDividerView = searchDividerView;
    this.textEmptyProducts = textEmptyProducts;
    this.textEmptyProductsDescription = textEmptyProductsDescription;
    this.toolbarProductsSearch = toolbarProductsSearch;
    this.viewUnderKeyboard = viewUnderKeyboard;
  }

  /**
   * Returns the same root that bind received, cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no LayoutParams from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutCompanyDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given, so the parent only supplies the root's
    // LayoutParams and the inflater returns the layout root itself rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_company_details_list, parent, false);
    // With attachToParent true and a null parent, this reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned binding describes a view that is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyDetailsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed. Because
    // the lookups run in this order, only the first absent view is reported when several are
    // missing, for example address_toolbar ahead of btn_cancel.
    missingId: {
      id = R.id.address_toolbar;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and it returns null when rootView is not a ViewGroup.
      DotsAddressToolbar addressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addressToolbar == null) {
        break missingId;
      }

      id = R.id.app_bar_details;
      AppBarLayout appBarDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarDetails == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      DotsImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.img_empty_products;
      DotsAnimationView imgEmptyProducts = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyProducts == null) {
        break missingId;
      }

      id = R.id.input_products_search;
      DotsEditText inputProductsSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputProductsSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty_products;
      LinearLayout layoutEmptyProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyProducts == null) {
        break missingId;
      }

      id = R.id.linear_layout_info;
      LinearLayout linearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view_categories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.recycler_view_info;
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_divider_view;
      View searchDividerView = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerView == null) {
        break missingId;
      }

      id = R.id.text_empty_products;
      DotsTextView textEmptyProducts = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyProducts == null) {
        break missingId;
      }

      id = R.id.text_empty_products_description;
      DotsTextView textEmptyProductsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyProductsDescription == null) {
        break missingId;
      }

      id = R.id.toolbar_products_search;
      LinearLayout toolbarProductsSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProductsSearch == null) {
        break missingId;
      }

      id = R.id.view_under_keyboard;
      View viewUnderKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderKeyboard == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new LayoutCompanyDetailsListBinding((CoordinatorLayout) rootView, addressToolbar,
          appBarDetails, btnCancel, collapsingToolbarLayout, imgEmptyProducts, inputProductsSearch,
          layoutEmptyProducts, linearLayoutInfo, recyclerViewCategories, recyclerViewInfo,
          recyclerview, searchDividerView, textEmptyProducts, textEmptyProductsDescription,
          toolbarProductsSearch, viewUnderKeyboard);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a partly filled binding when the layout and these fields
    // disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
