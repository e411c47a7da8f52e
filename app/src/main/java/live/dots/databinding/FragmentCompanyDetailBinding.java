/*
 * Gives typed access to the views of the fragment_company_detail layout. These are a price button
 * and two included sub-layouts, one for data and one for a skeleton, each wrapped in its own
 * binding. inflate builds the tree and passes its root to bind. bind finds the three children by
 * id, turns the included ones into nested bindings, and builds the instance only if none is
 * absent.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsPriceButton;

public final class FragmentCompanyDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DotsPriceButton button;

  @NonNull
  public final LayoutCompanyDetailsListBinding layoutData;

  @NonNull
  public final LayoutSkeletonCompanyDetailsBinding layoutSkeleton;

  /**
   * The constructor is private, so every instance comes from bind after all three children have
   * been found.
   */
  private FragmentCompanyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DotsPriceButton button, @NonNull LayoutCompanyDetailsListBinding layoutData,
      @NonNull LayoutSkeletonCompanyDetailsBinding layoutSkeleton) {
    this.rootView = rootView;
    this.button = button;
    this.layoutData = layoutData;
    this.layoutSkeleton = layoutSkeleton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_company_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first view that is not found.
    int id;
    missingId: {
      id = com.facebook.R.id.button;
      DotsPriceButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_data;
      View layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }
      // This nested binding is built before layout_skeleton is checked. If that later lookup
      // fails, the binding is dropped and the exception names layout_skeleton.
      LayoutCompanyDetailsListBinding binding_layoutData = LayoutCompanyDetailsListBinding.bind(layoutData);

      id = live.dots.jacksburders.R.id.layout_skeleton;
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }
      LayoutSkeletonCompanyDetailsBinding binding_layoutSkeleton = LayoutSkeletonCompanyDetailsBinding.bind(layoutSkeleton);

      // The root is cast only here, after all lookups. So a root that is not a FrameLayout fails
      // with a ClassCastException rather than the missing-view exception.
      return new FragmentCompanyDetailBinding((FrameLayout) rootView, button, binding_layoutData,
          binding_layoutSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
