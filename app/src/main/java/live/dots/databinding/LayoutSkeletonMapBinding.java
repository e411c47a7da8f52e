/*
 * Gives typed access to three child views of the layout_skeleton_map layout: a plain View, a
 * MarkerSkeleton and a CoordinatorLayout, all under a ConstraintLayout root. inflate creates the
 * tree and calls bind. bind looks up each child by ID in a fixed order and either returns the
 * filled binding or throws, naming the first ID it could not find.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.skeleton.MarkerSkeleton;

public final class LayoutSkeletonMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonViewSkeleton;

  @NonNull
  public final MarkerSkeleton markerSkeleton;

  @NonNull
  public final CoordinatorLayout toolbarViewSkeleton;

  private LayoutSkeletonMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonViewSkeleton, @NonNull MarkerSkeleton markerSkeleton,
      @NonNull CoordinatorLayout toolbarViewSkeleton) {
    this.rootView = rootView;
    this.buttonViewSkeleton = buttonViewSkeleton;
    this.markerSkeleton = markerSkeleton;
    this.toolbarViewSkeleton = toolbarViewSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skeleton_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonMapBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so that after a break out of the labelled block it still names
    // the view that was missing.
    int id;
    missingId: {
      // Two R classes supply the IDs here: the button and toolbar IDs come from
      // live.dots.jacksburders.R, and the marker ID comes from live.dots.R.
      id = live.dots.jacksburders.R.id.button_view_skeleton;
      View buttonViewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewSkeleton == null) {
        break missingId;
      }

      id = R.id.markerSkeleton;
      MarkerSkeleton markerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (markerSkeleton == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar_view_skeleton;
      CoordinatorLayout toolbarViewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewSkeleton == null) {
        break missingId;
      }

      return new LayoutSkeletonMapBinding((ConstraintLayout) rootView, buttonViewSkeleton,
          markerSkeleton, toolbarViewSkeleton);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message, so a missing marker reports the markerSkeleton name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
