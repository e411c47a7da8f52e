/*
 * Binds the item_general_skeleton layout, a LinearLayout root containing an image placeholder and
 * a text container with a text placeholder. inflate creates the tree, optionally adds it to a
 * parent, and calls bind. bind finds the three children by id and also exposes the root as
 * layoutItemSkeleton. It throws, naming the first missing id, rather than returning a partial
 * binding. All fields are final, so each binding maps exactly one inflated tree.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;

public final class ItemGeneralSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View imgSkeleton;

  /**
   * Same view as the private root: bind takes it by casting rootView, not by lookup.
   */
  @NonNull
  public final LinearLayout layoutItemSkeleton;

  @NonNull
  public final LinearLayout textContainerSkeleton;

  @NonNull
  public final View textSkeleton;

  /**
   * Only bind calls this, after all three lookups have returned views.
   */
  private ItemGeneralSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View imgSkeleton,
      @NonNull LinearLayout layoutItemSkeleton, @NonNull LinearLayout textContainerSkeleton,
      @NonNull View textSkeleton) {
    this.rootView = rootView;
    this.imgSkeleton = imgSkeleton;
    this.layoutItemSkeleton = layoutItemSkeleton;
    this.textContainerSkeleton = textContainerSkeleton;
    this.textSkeleton = textSkeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemGeneralSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_general_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. The cast for layoutItemSkeleton runs after img_skeleton is
   * found, so a wrongly typed root that also lacks img_skeleton reports the missing id instead of
   * a ClassCastException.
   */
  @NonNull
  public static ItemGeneralSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.img_skeleton;
      View imgSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (imgSkeleton == null) {
        break missingId;
      }

      // Cannot fail and leaves id unchanged, so a later break still reports a real lookup id.
      LinearLayout layoutItemSkeleton = (LinearLayout) rootView;

      id = live.dots.jacksburders.R.id.text_container_skeleton;
      LinearLayout textContainerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textContainerSkeleton == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_skeleton;
      View textSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textSkeleton == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and layoutItemSkeleton refer to one
      // object.
      return new ItemGeneralSkeletonBinding((LinearLayout) rootView, imgSkeleton,
          layoutItemSkeleton, textContainerSkeleton, textSkeleton);
    }
    // Example: if text_skeleton is absent, id holds R.id.text_skeleton when the block breaks, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
