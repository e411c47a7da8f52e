/*
 * Binds a FrameLayout-rooted item that holds one RecyclerView, inflated from item_composite_intro.
 * Both inflate overloads inflate the layout detached, attach it only on request, then call bind.
 * bind finds recycler_view by id, returning the binding or throwing with the id's resource name.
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

public final class ItemCompositeIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind constructs this, once the list view has been found, so recyclerView is never null.
   */
  private ItemCompositeIntroBinding(@NonNull FrameLayout rootView,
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
  public static ItemCompositeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is not yet in any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompositeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false in the inflater call; manual addView follows, and it requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_composite_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompositeIntroBinding bind(@NonNull View rootView) {
    int id;
    // The block contains a single lookup, so the break can only be taken when recycler_view is
    // absent.
    missingId: {
      id = live.dots.jacksburders.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemCompositeIntroBinding((FrameLayout) rootView, recyclerView);
    }
    // Converts the retained id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
