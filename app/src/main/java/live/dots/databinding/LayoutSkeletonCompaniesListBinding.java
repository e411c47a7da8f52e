/*
 * Wraps the root of the layout_skeleton_companies_list layout in one typed object. The inflate
 * overloads build the view tree and hand its root to bind, which creates the wrapper.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;

public final class LayoutSkeletonCompaniesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout layoutSkeleton;

  private LayoutSkeletonCompaniesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSkeleton) {
    this.rootView = rootView;
    this.layoutSkeleton = layoutSkeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonCompaniesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonCompaniesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself rather than the parent, so
    // bind always receives the layout's own LinearLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_skeleton_companies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonCompaniesListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layoutSkeleton = (LinearLayout) rootView;

    return new LayoutSkeletonCompaniesListBinding((LinearLayout) rootView, layoutSkeleton);
  }
}
