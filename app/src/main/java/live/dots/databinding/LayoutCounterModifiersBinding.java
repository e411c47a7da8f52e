/*
 * Holds typed references to the layout_counter_modifiers tree, whose LinearLayout root contains
 * two ConstraintLayout groups, three ImageViews and a DotsTextView count. Callers either inflate
 * the layout, which then delegates to bind, or call bind on an existing tree. bind resolves the
 * six child ids in order and returns a complete binding only if all are found. Otherwise it
 * throws, naming the first absent id.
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
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutCounterModifiersBinding implements ViewBinding {
  /**
   * Root LinearLayout, exposed only through getRoot; unlike LayoutCounterBinding, no public field
   * aliases it.
   */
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

  @NonNull
  public final DotsTextView textCount;

  private LayoutCounterModifiersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addItem, @NonNull ImageView bgItemAdd,
      @NonNull ConstraintLayout deleteItem, @NonNull ImageView imgDeleteItem,
      @NonNull ImageView imgWhiteItemAdd, @NonNull DotsTextView textCount) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.bgItemAdd = bgItemAdd;
    this.deleteItem = deleteItem;
    this.imgDeleteItem = imgDeleteItem;
    this.imgWhiteItemAdd = imgWhiteItemAdd;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCounterModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCounterModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent as a LayoutParams source only, so the returned view is the
    // layout root; the attach below throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.layout_counter_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCounterModifiersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Every field here, the two ConstraintLayout groups included, is found by id below the root,
      // so bind fails if any of them has been moved to the root element itself.
      id = R.id.add_item;
      ConstraintLayout addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.bg_item_add;
      ImageView bgItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (bgItemAdd == null) {
        break missingId;
      }

      id = R.id.delete_item;
      ConstraintLayout deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.img_delete_item;
      ImageView imgDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteItem == null) {
        break missingId;
      }

      id = R.id.img_white_item_add;
      ImageView imgWhiteItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteItemAdd == null) {
        break missingId;
      }

      // text_count is also looked up by LayoutCounterBinding; each lookup is confined to its own
      // rootView, so the two layouts can be inflated side by side without picking up each other's
      // view.
      id = R.id.text_count;
      DotsTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // after every lookup has already succeeded.
      return new LayoutCounterModifiersBinding((LinearLayout) rootView, addItem, bgItemAdd,
          deleteItem, imgDeleteItem, imgWhiteItemAdd, textCount);
    }
    // id here is the first of the six ids, in the order above, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
