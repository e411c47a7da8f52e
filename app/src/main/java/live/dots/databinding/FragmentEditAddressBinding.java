/*
 * Binds the address editing layout to typed fields, with four text inputs, a progress bar, a list,
 * a toolbar, a confirm button and an inner container. inflate builds the tree and passes its root
 * to bind. bind checks each child by id in field order and builds the binding only after all of
 * them are found. The root is cast, not looked up, and is stored twice, as rootView and
 * containerLayout.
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

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsProgressBar;

public final class FragmentEditAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  /**
   * A LinearLayout found by id under the root; it is not the same view as containerLayout, which
   * is the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CoordinatorLayout containerLayout;

  @NonNull
  public final DotsEditText inputHouse;

  @NonNull
  public final DotsEditText inputNote;

  @NonNull
  public final DotsEditText inputStreet;

  @NonNull
  public final DotsEditText inputTitle;

  @NonNull
  public final DotsProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentEditAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DotsConfirmButton button, @NonNull LinearLayout container,
      @NonNull CoordinatorLayout containerLayout, @NonNull DotsEditText inputHouse,
      @NonNull DotsEditText inputNote, @NonNull DotsEditText inputStreet,
      @NonNull DotsEditText inputTitle, @NonNull DotsProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.containerLayout = containerLayout;
    this.inputHouse = inputHouse;
    this.inputNote = inputNote;
    this.inputStreet = inputStreet;
    this.inputTitle = inputTitle;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view is added below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the view being fetched, so a break leaves it on the first one missing; if both
    // progress and toolbar are absent, the message names progress.
    missingId: {
      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is taken by cast because the lookup helper searches only children; a root that is
      // not a CoordinatorLayout fails here.
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      // Four inputs of the same type, each fetched by its own id; a view of another class under
      // any of them fails the cast.
      id = R.id.inputHouse;
      DotsEditText inputHouse = ViewBindings.findChildViewById(rootView, id);
      if (inputHouse == null) {
        break missingId;
      }

      id = R.id.inputNote;
      DotsEditText inputNote = ViewBindings.findChildViewById(rootView, id);
      if (inputNote == null) {
        break missingId;
      }

      id = R.id.inputStreet;
      DotsEditText inputStreet = ViewBindings.findChildViewById(rootView, id);
      if (inputStreet == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      DotsEditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      DotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The four DotsEditText arguments must stay in constructor order, because swapping any two
      // still compiles but binds the wrong views.
      return new FragmentEditAddressBinding((CoordinatorLayout) rootView, button, container,
          containerLayout, inputHouse, inputNote, inputStreet, inputTitle, progress, recyclerView,
          toolbar);
    }
    // Reached only by a break; the id's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
