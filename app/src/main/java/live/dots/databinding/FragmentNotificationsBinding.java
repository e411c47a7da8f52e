/*
 * Inflates the notifications fragment's layout and exposes its toolbar, pull-to-refresh wrapper,
 * list, progress overlay and two included sub-layouts for the empty and not-authenticated states.
 * The inflate overloads build the tree and pass its root to bind. Bind casts the root to serve as
 * the container, then finds six children by id in a fixed order. It wraps the two included
 * children in their own bindings. A missing child aborts with an exception naming the first absent
 * id.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as the root, obtained by casting in bind.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Nested bindings for the included empty-state and not-authenticated layouts; each is built from
   * the view found under its include id.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutNotAuthBinding layoutNotAuth;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LayoutEmptyBinding layoutEmpty,
      @NonNull LayoutNotAuthBinding layoutNotAuth, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull FrameLayout progress, @NonNull RecyclerView recyclerview,
      @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutEmpty = layoutEmpty;
    this.layoutNotAuth = layoutNotAuth;
    this.layoutRefresh = layoutRefresh;
    this.progress = progress;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is looked up.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind only runs on a found view, because the null check above ends the search
      // first.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_not_auth;
      View layoutNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotAuth == null) {
        break missingId;
      }
      LayoutNotAuthBinding binding_layoutNotAuth = LayoutNotAuthBinding.bind(layoutNotAuth);

      id = R.id.layoutRefresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((LinearLayout) rootView, containerLayout,
          binding_layoutEmpty, binding_layoutNotAuth, layoutRefresh, progress, recyclerview,
          toolbar);
    }
    // id holds the value set just before the failing check. For example, if layout_empty and
    // layout_not_auth are found but layoutRefresh is not, the message names layoutRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
