/*
 * Binds the orders history screen: a FrameLayout root holding a RecyclerView, a progress bar, the
 * toolbar and two included layouts, layout_empty and layout_not_auth. inflate creates the tree and
 * delegates to bind. bind finds each required view by id in order and stops at the first one
 * missing, with a NullPointerException naming it. Each include is wrapped in its own binding as
 * soon as it is found, before later ids are checked.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsProgressBar;

public final class FragmentOrdersHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView, passed twice by bind.
   */
  @NonNull
  public final FrameLayout containerLayout;

  /**
   * layoutEmpty and layoutNotAuth are nested bindings; use their fields to reach views inside each
   * include.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutNotAuthBinding layoutNotAuth;

  @NonNull
  public final DotsProgressBar progress;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentOrdersHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutNotAuthBinding layoutNotAuth, @NonNull DotsProgressBar progress,
      @NonNull RecyclerView recyclerview, @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutEmpty = layoutEmpty;
    this.layoutNotAuth = layoutNotAuth;
    this.progress = progress;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_orders_history, parent, false);
    // Adding happens here rather than in the inflater call, and requires a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    // A root of any other type fails this cast with ClassCastException before any id is searched.
    FrameLayout rootView2 = (FrameLayout) rootView;

    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.layout_empty;
      // Looked up as a plain View because the include's own root type is known only to
      // LayoutEmptyBinding.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = live.dots.jacksburders.R.id.layout_not_auth;
      View layoutNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotAuth == null) {
        break missingId;
      }
      LayoutNotAuthBinding binding_layoutNotAuth = LayoutNotAuthBinding.bind(layoutNotAuth);

      id = live.dots.jacksburders.R.id.progress;
      DotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOrdersHistoryBinding((FrameLayout) rootView, rootView2,
          binding_layoutEmpty, binding_layoutNotAuth, progress, recyclerview, toolbar);
    }
    // The message carries the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
