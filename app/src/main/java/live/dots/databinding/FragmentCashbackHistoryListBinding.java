/*
 * Gives typed access to the views of the fragment_cashback_history_list layout, including two
 * included sub-layouts that get their own binding objects. inflate builds the tree and passes the
 * root to bind. bind finds each required child by id, wraps the included ones with their binding's
 * bind, and builds the instance only if nothing is absent. The included bindings are created from
 * views found here, so they share this binding's view tree.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;

public final class FragmentCashbackHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LayoutNotAuthBinding layoutNotAuth;

  @NonNull
  public final LayoutSkeletonCashbackBinding layoutSkeleton;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentCashbackHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LayoutNotAuthBinding layoutNotAuth,
      @NonNull LayoutSkeletonCashbackBinding layoutSkeleton, @NonNull RecyclerView recyclerview,
      @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutNotAuth = layoutNotAuth;
    this.layoutSkeleton = layoutSkeleton;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cashback_history_list, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then it needs a non-null parent or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackHistoryListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first view that is not found.
    int id;
    missingId: {
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = live.dots.jacksburders.R.id.layout_not_auth;
      // The view is held as a plain View because the included layout is typed through
      // LayoutNotAuthBinding rather than by its own view class.
      View layoutNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotAuth == null) {
        break missingId;
      }
      // This is reached only after the null check, so the nested bind always receives a view that
      // was found. Whatever it checks inside that view is up to LayoutNotAuthBinding.
      LayoutNotAuthBinding binding_layoutNotAuth = LayoutNotAuthBinding.bind(layoutNotAuth);

      id = live.dots.jacksburders.R.id.layout_skeleton;
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }
      LayoutSkeletonCashbackBinding binding_layoutSkeleton = LayoutSkeletonCashbackBinding.bind(layoutSkeleton);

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

      return new FragmentCashbackHistoryListBinding((LinearLayout) rootView, containerLayout,
          binding_layoutNotAuth, binding_layoutSkeleton, recyclerview, toolbar);
    }
    // For example, if layout_not_auth and layout_skeleton are found but recyclerview is not, id
    // still holds recyclerview's value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
