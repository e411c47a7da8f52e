/*
 * Binds the add/save item layout: a ConstraintLayout root holding an add button, a horizontal
 * counter, a price row with regular and promo price texts, a weight text and a divider. inflate
 * builds the tree from R.layout.layout_add_save_item and passes it to bind. bind resolves seven
 * child views by id in order and throws NullPointerException naming the first one missing.
 * layoutAddItem is the root itself rather than a child, so it and getRoot() refer to the same
 * ConstraintLayout.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import live.dots.R;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsHorizontalCounter;
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutAddSaveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnItemAdd;

  @NonNull
  public final ConstraintLayout layoutAddItem;

  @NonNull
  public final DotsHorizontalCounter layoutCounter;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final DotsTextView textItemPrice;

  @NonNull
  public final DotsTextView textItemPromoPrice;

  @NonNull
  public final DotsTextView textWeight;

  @NonNull
  public final DotsDividerView view;

  /**
   * The constructor is private, so every instance comes from bind with all views already checked
   * for null.
   */
  private LayoutAddSaveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnItemAdd, @NonNull ConstraintLayout layoutAddItem,
      @NonNull DotsHorizontalCounter layoutCounter, @NonNull LinearLayout layoutPrice,
      @NonNull DotsTextView textItemPrice, @NonNull DotsTextView textItemPromoPrice,
      @NonNull DotsTextView textWeight, @NonNull DotsDividerView view) {
    this.rootView = rootView;
    this.btnItemAdd = btnItemAdd;
    this.layoutAddItem = layoutAddItem;
    this.layoutCounter = layoutCounter;
    this.layoutPrice = layoutPrice;
    this.textItemPrice = textItemPrice;
    this.textItemPromoPrice = textItemPromoPrice;
    this.textWeight = textWeight;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddSaveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the parent only provides layout params. The view is attached here
   * when attachToParent is true, and a null parent in that case makes addView throw.
   */
  @NonNull
  public static LayoutAddSaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_save_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddSaveItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. For example, if btn_item_add is found but
    // layout_counter is not, the block is left with id set to layout_counter, and the message
    // names that resource.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.btn_item_add;
      MaterialButton btnItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAdd == null) {
        break missingId;
      }

      // The root view itself is the add-item layout.
      ConstraintLayout layoutAddItem = (ConstraintLayout) rootView;

      // The layoutAddItem cast runs before this lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when btn_item_add was found.
      id = live.dots.jacksburders.R.id.layout_counter;
      DotsHorizontalCounter layoutCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounter == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_item_price;
      DotsTextView textItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textItemPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_item_promo_price;
      DotsTextView textItemPromoPrice = ViewBindings.findChildViewById(rootView, id);
      if (textItemPromoPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_weight;
      DotsTextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.view;
      DotsDividerView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed both as the root and as layoutAddItem, so both fields point to one
      // object.
      return new LayoutAddSaveItemBinding((ConstraintLayout) rootView, btnItemAdd, layoutAddItem,
          layoutCounter, layoutPrice, textItemPrice, textItemPromoPrice, textWeight, view);
    }
    // Reached only through a break. getResourceName gives the package:type/name string of the
    // missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
