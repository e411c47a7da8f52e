/*
 * Gives typed access to the views of the fragment_checkout layout. These are a price button, a
 * toolbar, a progress bar, overlay and transition containers, and two included sub-layouts wrapped
 * in their own binding objects. inflate builds the tree and hands its root to bind, which resolves
 * eight children by id in a fixed order and turns the two included ones into nested bindings as it
 * goes. The instance is built only when every lookup succeeds, so all public fields are non-null.
 * Otherwise a NullPointerException names the first id that was not found.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsPriceButton;
import live.dots.ui.common.custom.DotsProgressBar;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsPriceButton button;

  @NonNull
  public final LayoutCheckoutBinding checkoutLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LayoutSkeletonCheckoutBinding layoutSkeleton;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final DotsProgressBar progressLayout;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  @NonNull
  public final LinearLayout transitionView;

  /**
   * The constructor is private and takes ten arguments, all supplied by bind after its checks.
   * rootView and containerLayout receive the same object.
   */
  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull DotsPriceButton button,
      @NonNull LayoutCheckoutBinding checkoutLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull FrameLayout frameLayout, @NonNull LayoutSkeletonCheckoutBinding layoutSkeleton,
      @NonNull LinearLayout loadingOverlay, @NonNull DotsProgressBar progressLayout,
      @NonNull DotsGeneralToolbar toolbar, @NonNull LinearLayout transitionView) {
    this.rootView = rootView;
    this.button = button;
    this.checkoutLayout = checkoutLayout;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
    this.layoutSkeleton = layoutSkeleton;
    this.loadingOverlay = loadingOverlay;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.transitionView = transitionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first view that is not found.
    int id;
    missingId: {
      id = com.facebook.R.id.button;
      DotsPriceButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.checkout_layout;
      View checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so if a later view is absent
      // it is discarded along with everything built so far.
      LayoutCheckoutBinding binding_checkoutLayout = LayoutCheckoutBinding.bind(checkoutLayout);

      // The root serves as containerLayout. A root that is not a ConstraintLayout fails this cast,
      // but only after button and checkout_layout have been found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_skeleton;
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }
      LayoutSkeletonCheckoutBinding binding_layoutSkeleton = LayoutSkeletonCheckoutBinding.bind(layoutSkeleton);

      id = live.dots.jacksburders.R.id.loading_overlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.progress_layout;
      DotsProgressBar progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.transition_view;
      LinearLayout transitionView = ViewBindings.findChildViewById(rootView, id);
      if (transitionView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, such as the two LinearLayouts, so a swap would still compile.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, button, binding_checkoutLayout,
          containerLayout, frameLayout, binding_layoutSkeleton, loadingOverlay, progressLayout,
          toolbar, transitionView);
    }
    // With eight lookups, the message names only the first absent view. If button and
    // transition_view are both missing, only button is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
