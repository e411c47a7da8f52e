/*
 * Binds the order-review screen's inflated layout to typed references for its progress indicator,
 * scroll container, spacer view and toolbar. The root can come from one of the inflate overloads
 * or be passed straight to bind. bind requires every view to be present and throws, naming the
 * missing id, before any binding exists.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsProgressBar;

/**
 * All fields are final and set only through bind, which is the only code that calls the private
 * constructor.
 */
public final class FragmentOrderReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final DotsProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentOrderReviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull DotsProgressBar progress,
      @NonNull NestedScrollView scrollView, @NonNull View spaceView,
      @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.progress = progress;
    this.scrollView = scrollView;
    this.spaceView = spaceView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself doubles as containerLayout. A root that is not a FrameLayout throws
      // ClassCastException here, before any child is looked up.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = live.dots.jacksburders.R.id.progress;
      DotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Ids come from two R classes: scroll_view and space_view from live.dots.R, progress and
      // toolbar from live.dots.jacksburders.R. The lookup uses only the numeric value.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // containerLayout and rootView are the same FrameLayout.
      return new FragmentOrderReviewBinding((FrameLayout) rootView, containerLayout, progress,
          scrollView, spaceView, toolbar);
    }
    // Reached only through a break. id holds the first id in order progress, scroll_view,
    // space_view, toolbar that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
