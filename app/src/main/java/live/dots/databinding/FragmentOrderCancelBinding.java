/*
 * Inflates the order cancellation layout and holds references to its confirm button, progress bar,
 * message text and toolbar, with the coordinator root also serving as the container. The inflate
 * overloads build the tree and pass its root to bind. Bind checks four children in a fixed order
 * and constructs the holder only when all are present.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsProgressBar;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentOrderCancelBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  /**
   * Points at the same coordinator layout as rootView; bind fills both from the root view.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout containerLayout;

  @NonNull
  public final DotsProgressBar progress;

  @NonNull
  public final DotsTextView textOrderCancel;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentOrderCancelBinding(
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull DotsConfirmButton button,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout containerLayout,
      @NonNull DotsProgressBar progress, @NonNull DotsTextView textOrderCancel,
      @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.progress = progress;
    this.textOrderCancel = textOrderCancel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so the returned root is the layout's own;
    // pass a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCancelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast comes after the button lookup, so a layout missing button reports that id
      // even if the root is another type. Otherwise, a root that is not a CoordinatorLayout raises
      // ClassCastException here.
      androidx.coordinatorlayout.widget.CoordinatorLayout containerLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

      id = R.id.progress;
      DotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_order_cancel;
      DotsTextView textOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root and containerLayout arguments are the same view, given once as rootView and once
      // through the earlier cast.
      return new FragmentOrderCancelBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, button, containerLayout, progress, textOrderCancel, toolbar);
    }
    // id is the last one tried. With button and progress found but text_order_cancel missing, the
    // message names text_order_cancel and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
