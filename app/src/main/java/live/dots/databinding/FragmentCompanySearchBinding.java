/*
 * Binds the company search layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds each required child by id and gives them all to
 * the private constructor, so the search input, cancel button, result list and empty-state views
 * are held as final fields with no later lookups. A binding always holds every view; if any child
 * is absent, bind throws instead of returning a partial binding.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsAnimationView;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentCompanySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsImageView btnCancel;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final DotsAnimationView imgEmpty;

  @NonNull
  public final DotsEditText inputCompanySearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DotsTextView textEmptyDescription;

  @NonNull
  public final DotsTextView textEmptyTitle;

  @NonNull
  public final LinearLayout toolbarSearch;

  @NonNull
  public final View viewUnderKeyboard;

  /**
   * Private, so instances come only from bind, which has already rejected every null; each
   * argument is stored unchanged.
   */
  private FragmentCompanySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsImageView btnCancel, @NonNull ConstraintLayout containerLayout,
      @NonNull DotsAnimationView imgEmpty, @NonNull DotsEditText inputCompanySearch,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerView,
      @NonNull DotsTextView textEmptyDescription, @NonNull DotsTextView textEmptyTitle,
      @NonNull LinearLayout toolbarSearch, @NonNull View viewUnderKeyboard) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.containerLayout = containerLayout;
    this.imgEmpty = imgEmpty;
    this.inputCompanySearch = inputCompanySearch;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.textEmptyDescription = textEmptyDescription;
    this.textEmptyTitle = textEmptyTitle;
    this.toolbarSearch = toolbarSearch;
    this.viewUnderKeyboard = viewUnderKeyboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params that suit parent, while the
    // add is left to the next step; a true attachToParent with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_company_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found;
    // lookups run in field order, so if img_empty and toolbar_search are both absent the error
    // names img_empty.
    missingId: {
      id = R.id.btn_cancel;
      // Searches only below rootView and gives null on no match; the result is cast to this
      // local's type, so a view of another class under this id throws ClassCastException.
      DotsImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Not found by id: the root itself is cast, so a root that is not a ConstraintLayout fails
      // here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.img_empty;
      DotsAnimationView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.input_company_search;
      DotsEditText inputCompanySearch = ViewBindings.findChildViewById(rootView, id);
      if (inputCompanySearch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_empty_description;
      DotsTextView textEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyDescription == null) {
        break missingId;
      }

      id = R.id.text_empty_title;
      DotsTextView textEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      LinearLayout toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.view_under_keyboard;
      View viewUnderKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderKeyboard == null) {
        break missingId;
      }

      return new FragmentCompanySearchBinding((ConstraintLayout) rootView, btnCancel, containerLayout,
          imgEmpty, inputCompanySearch, layoutEmpty, recyclerView, textEmptyDescription,
          textEmptyTitle, toolbarSearch, viewUnderKeyboard);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
