/*
 * Binds a FrameLayout-rooted item holding one RecyclerView, built the same way as
 * ItemCompositeBinding but from item_composite_city. Both inflate overloads inflate detached and
 * then call bind. bind looks up recycler_view and returns the binding, or throws with that id's
 * resource name.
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

public final class ItemCompositeCityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the single caller and only reaches it after finding the list.
   */
  private ItemCompositeCityBinding(@NonNull FrameLayout rootView,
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
  public static ItemCompositeCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the root and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompositeCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView call that follows runs only when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_composite_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompositeCityBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so leaving the block early can only mean the RecyclerView was not found
    // under the root.
    missingId: {
      id = live.dots.jacksburders.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemCompositeCityBinding((FrameLayout) rootView, recyclerView);
    }
    // The id still holds recycler_view here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
