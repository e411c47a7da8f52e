/*
 * Wraps the active-orders skeleton layout, whose FrameLayout root is the only view it exposes;
 * inflate builds the tree and bind wraps it without looking up any children.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;

public final class LayoutSkeletonActiveOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutSkeletonActiveOrdersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonActiveOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonActiveOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. It is added to parent only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_skeleton_active_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonActiveOrdersBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test on rootView and the
    // FrameLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSkeletonActiveOrdersBinding((FrameLayout) rootView);
  }
}
