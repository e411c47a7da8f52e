/*
 * Gives typed access to the views of the fragment_bottom_rating layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * stops at the first one that is absent. Otherwise it stores all of them in final fields, so one
 * instance stays tied to one view tree.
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
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentBottomRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final CoordinatorLayout layoutProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DotsTextView textRating;

  private FragmentBottomRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull CoordinatorLayout layoutProgress,
      @NonNull RecyclerView recyclerView, @NonNull DotsTextView textRating) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutProgress = layoutProgress;
    this.recyclerView = recyclerView;
    this.textRating = textRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomRatingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first view that is not found.
    int id;
    missingId: {
      // The root doubles as containerLayout, so both fields hold one object. A root that is not a
      // LinearLayout fails this cast with a ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = live.dots.jacksburders.R.id.layout_progress;
      CoordinatorLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_rating;
      DotsTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      return new FragmentBottomRatingBinding((LinearLayout) rootView, containerLayout,
          layoutProgress, recyclerView, textRating);
    }
    // Control reaches this line only through a break, with id holding the first absent view. For
    // example, if layout_progress is found but recycler_view is not, the message names
    // recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
