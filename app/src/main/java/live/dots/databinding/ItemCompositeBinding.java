/*
 * Binds a FrameLayout-rooted item that holds a single RecyclerView. The inflate methods load
 * item_composite and pass it to bind. bind finds the list by id and returns the binding, or throws
 * with the missing id's name. Callers set the adapter and layout manager on recyclerView after
 * binding.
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

public final class ItemCompositeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only reached from bind, once the RecyclerView lookup has returned non-null.
   */
  private ItemCompositeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated item carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is set it is added with addView, which fails on a
    // null parent.
    View root = inflater.inflate(R.layout.item_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompositeBinding bind(@NonNull View rootView) {
    int id;
    // The block holds one lookup, so a break here always means recycler_view is absent.
    missingId: {
      id = live.dots.jacksburders.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different top view type throws ClassCastException.
      return new ItemCompositeBinding((FrameLayout) rootView, recyclerView);
    }
    // Uses the id kept from the failed step to name the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
