/*
 * Gives typed access to the views of the fragment_cart layout, which holds two RecyclerViews, a
 * price button, a toolbar and a progress container. inflate builds the tree and hands its root to
 * bind. bind resolves each required child by id in a fixed order and constructs the binding only
 * when every lookup succeeds, so the public fields are never null. Callers then reach the views
 * through these fields and through the RelativeLayout that getRoot returns.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsPriceButton;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsPriceButton button;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView recommendedRecyclerView;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentCartBinding(@NonNull RelativeLayout rootView, @NonNull DotsPriceButton button,
      @NonNull RelativeLayout containerLayout, @NonNull RecyclerView mainRecyclerView,
      @NonNull FrameLayout progressBar, @NonNull RecyclerView recommendedRecyclerView,
      @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.mainRecyclerView = mainRecyclerView;
    this.progressBar = progressBar;
    this.recommendedRecyclerView = recommendedRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the explicit addView below does the
    // attaching. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the one
      // checked first, here button before main_recycler_view.
      id = com.facebook.R.id.button;
      DotsPriceButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast comes after the button lookup, so a root that lacks button reports that id even
      // if the root is not a RelativeLayout. containerLayout and rootView end up as the same
      // object.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = live.dots.jacksburders.R.id.main_recycler_view;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = com.facebook.R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.recommended_recycler_view;
      RecyclerView recommendedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecyclerView == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCartBinding((RelativeLayout) rootView, button, containerLayout,
          mainRecyclerView, progressBar, recommendedRecyclerView, toolbar);
    }
    // getResourceName turns the int left in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
