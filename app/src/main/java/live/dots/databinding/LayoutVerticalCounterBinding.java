/*
 * Binds a vertical counter layout with add and delete ConstraintLayout areas and three ImageViews
 * under a LinearLayout root. inflate builds the tree from layout_vertical_counter and passes its
 * root to bind. bind looks up all five children by ID in field order and either returns the
 * complete binding or throws for the first ID it cannot find.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;

public final class LayoutVerticalCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addItem;

  @NonNull
  public final ImageView bgItemAdd;

  @NonNull
  public final ConstraintLayout deleteItem;

  @NonNull
  public final ImageView imgDeleteItem;

  @NonNull
  public final ImageView imgWhiteItemAdd;

  private LayoutVerticalCounterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addItem, @NonNull ImageView bgItemAdd,
      @NonNull ConstraintLayout deleteItem, @NonNull ImageView imgDeleteItem,
      @NonNull ImageView imgWhiteItemAdd) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.bgItemAdd = bgItemAdd;
    this.deleteItem = deleteItem;
    this.imgDeleteItem = imgDeleteItem;
    this.imgWhiteItemAdd = imgWhiteItemAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than the parent; it is added
    // to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vertical_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalCounterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.add_item;
      ConstraintLayout addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.bg_item_add;
      ImageView bgItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (bgItemAdd == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.delete_item;
      ConstraintLayout deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_delete_item;
      ImageView imgDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteItem == null) {
        break missingId;
      }

      // Unlike the other four IDs, which come from live.dots.jacksburders.R, this one is read from
      // live.dots.R.
      id = R.id.img_white_item_add;
      ImageView imgWhiteItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteItemAdd == null) {
        break missingId;
      }

      // The cast comes after every child was found, so a root of another ViewGroup type that has
      // all five children fails here with ClassCastException.
      return new LayoutVerticalCounterBinding((LinearLayout) rootView, addItem, bgItemAdd,
          deleteItem, imgDeleteItem, imgWhiteItemAdd);
    }
    // getResourceName maps the numeric ID to its full resource name, so a missing delete_item
    // yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
