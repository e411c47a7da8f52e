/*
 * Binds the checkout skeleton layout, a RelativeLayout root with one plain View child, to typed
 * fields; inflate builds the tree and bind finds the child by id.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;

public final class LayoutSkeletonCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so callers needing a specific widget must cast it themselves.
   */
  @NonNull
  public final View buttonViewSkeleton;

  private LayoutSkeletonCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View buttonViewSkeleton) {
    this.rootView = rootView;
    this.buttonViewSkeleton = buttonViewSkeleton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attaching happens
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_skeleton_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Only button_view_skeleton is required; if it is absent the thrown NullPointerException gives
    // its resource name.
    missingId: {
      id = live.dots.jacksburders.R.id.button_view_skeleton;
      View buttonViewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewSkeleton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutSkeletonCheckoutBinding((RelativeLayout) rootView, buttonViewSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
