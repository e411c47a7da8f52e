/*
 * Binds the item_order_detail layout: inflate builds it from R.layout.item_order_detail, and bind
 * casts the LinearLayout root and then finds four DotsTextView children by id. A binding is
 * returned only when all four are found. Otherwise a NullPointerException names the first one that
 * is missing.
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
import live.dots.ui.common.custom.DotsTextView;

public final class ItemOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DotsTextView textItemModifiers;

  @NonNull
  public final DotsTextView textItemPrice;

  @NonNull
  public final DotsTextView textItemPromoPrice;

  @NonNull
  public final DotsTextView textItemTitle;

  private ItemOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull DotsTextView textItemModifiers, @NonNull DotsTextView textItemPrice,
      @NonNull DotsTextView textItemPromoPrice, @NonNull DotsTextView textItemTitle) {
    this.rootView = rootView;
    this.container = container;
    this.textItemModifiers = textItemModifiers;
    this.textItemPrice = textItemPrice;
    this.textItemPromoPrice = textItemPromoPrice;
    this.textItemTitle = textItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException from parent.addView.
   */
  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Here the root cast is the first step, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked. id is still unassigned at this point,
      // which Java allows because no break comes before the first id assignment.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_item_modifiers;
      DotsTextView textItemModifiers = ViewBindings.findChildViewById(rootView, id);
      if (textItemModifiers == null) {
        break missingId;
      }

      // The price, promo price and title ids come from live.dots.jacksburders.R; only
      // text_item_modifiers uses live.dots.R.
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

      id = live.dots.jacksburders.R.id.text_item_title;
      DotsTextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTitle == null) {
        break missingId;
      }

      return new ItemOrderDetailBinding((LinearLayout) rootView, container, textItemModifiers,
          textItemPrice, textItemPromoPrice, textItemTitle);
    }
    // Every break follows an id assignment, so id is definitely assigned here and names the view
    // that was not found. For example, it is text_item_price when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
