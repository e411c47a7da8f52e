/*
 * Binds the fragment_bottom_filters layout, whose LinearLayout root holds a title, two section
 * labels, two RecyclerViews and a DotsPriceButton. Both inflate overloads build the view tree and
 * hand it to bind. bind resolves every child by ID in a fixed order and returns a binding only
 * when all six are found.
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
import live.dots.ui.common.custom.DotsPriceButton;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentBottomFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsPriceButton button;

  /**
   * Refers to the root view itself rather than to a separate child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerviewFiltersCategories;

  @NonNull
  public final RecyclerView recyclerviewFiltersCompanies;

  @NonNull
  public final DotsTextView textFiltersCategories;

  @NonNull
  public final DotsTextView textFiltersCompanies;

  @NonNull
  public final DotsTextView textFiltersTitle;

  private FragmentBottomFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull DotsPriceButton button, @NonNull LinearLayout containerLayout,
      @NonNull RecyclerView recyclerviewFiltersCategories,
      @NonNull RecyclerView recyclerviewFiltersCompanies,
      @NonNull DotsTextView textFiltersCategories, @NonNull DotsTextView textFiltersCompanies,
      @NonNull DotsTextView textFiltersTitle) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.recyclerviewFiltersCategories = recyclerviewFiltersCategories;
    this.recyclerviewFiltersCompanies = recyclerviewFiltersCompanies;
    this.textFiltersCategories = textFiltersCategories;
    this.textFiltersCompanies = textFiltersCompanies;
    this.textFiltersTitle = textFiltersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_ attributes, so whoever adds
   * the returned root to a container must supply layout params.
   */
  @NonNull
  public static FragmentBottomFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attaching happens through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomFiltersBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup, so breaking out lets the code below name
    // the child that was missing.
    missingId: {
      // The button is looked up before the root is cast. A missing button therefore produces the
      // NullPointerException even if the root is also not a LinearLayout.
      id = R.id.button;
      DotsPriceButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is of another type.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.recyclerview_filters_categories;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // rather than throwing when nothing matches.
      RecyclerView recyclerviewFiltersCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFiltersCategories == null) {
        break missingId;
      }

      id = R.id.recyclerview_filters_companies;
      RecyclerView recyclerviewFiltersCompanies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFiltersCompanies == null) {
        break missingId;
      }

      id = R.id.text_filters_categories;
      DotsTextView textFiltersCategories = ViewBindings.findChildViewById(rootView, id);
      if (textFiltersCategories == null) {
        break missingId;
      }

      id = R.id.text_filters_companies;
      DotsTextView textFiltersCompanies = ViewBindings.findChildViewById(rootView, id);
      if (textFiltersCompanies == null) {
        break missingId;
      }

      id = R.id.text_filters_title;
      DotsTextView textFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFiltersTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is passed twice, once as rootView
      // and once as containerLayout.
      return new FragmentBottomFiltersBinding((LinearLayout) rootView, button, containerLayout,
          recyclerviewFiltersCategories, recyclerviewFiltersCompanies, textFiltersCategories,
          textFiltersCompanies, textFiltersTitle);
    }
    // For example, if both RecyclerViews exist but text_filters_categories does not, id still
    // holds R.id.text_filters_categories and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
