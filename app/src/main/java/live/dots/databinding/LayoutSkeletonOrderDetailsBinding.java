/*
 * Wraps the RelativeLayout root of the layout_skeleton_order_details layout, with no child fields;
 * inflate builds the view tree and bind checks and casts its root.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;

public final class LayoutSkeletonOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutSkeletonOrderDetailsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, so the
    // binding always wraps the inflated view and never the parent.
    View root = inflater.inflate(R.layout.layout_skeleton_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonOrderDetailsBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSkeletonOrderDetailsBinding((RelativeLayout) rootView);
  }
}
