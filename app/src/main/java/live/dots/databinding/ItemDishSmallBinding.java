/*
 * Binds the item_dish_small layout, whose root is a ConstraintLayout, to seventeen typed public
 * fields. inflate always inflates without attaching, optionally adds the root to a parent, and
 * then calls bind. bind assigns the root-backed field first. It then looks up the remaining views
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. All fields are final, so one binding maps one inflated tree for its whole life.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import live.dots.R;

public final class ItemDishSmallBinding implements ViewBinding {
  /**
   * Private root, exposed as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView: bind sets it by casting the root, so it never needs an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final RoundedImageView imgItem;

  @NonNull
  public final TextView imgItemCount;

  @NonNull
  public final ConstraintLayout layoutItemData;

  @NonNull
  public final CoordinatorLayout layoutPrices;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final TextView textItemCount;

  @NonNull
  public final TextView textItemDescription;

  @NonNull
  public final TextView textItemMeasure;

  @NonNull
  public final TextView textItemName;

  @NonNull
  public final TextView textItemNotAvailable;

  @NonNull
  public final TextView textItemPrice;

  @NonNull
  public final TextView textItemPromoPrice;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textPromoImg;

  @NonNull
  public final View viewBackgroundImage;

  /**
   * Only bind calls this, and only once every lookup has succeeded, so each argument refers to a
   * view inside rootView's tree.
   */
  private ItemDishSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout imageContainer,
      @NonNull RoundedImageView imgItem, @NonNull TextView imgItemCount,
      @NonNull ConstraintLayout layoutItemData, @NonNull CoordinatorLayout layoutPrices,
      @NonNull LinearLayout layoutPromo, @NonNull TextView textItemCount,
      @NonNull TextView textItemDescription, @NonNull TextView textItemMeasure,
      @NonNull TextView textItemName, @NonNull TextView textItemNotAvailable,
      @NonNull TextView textItemPrice, @NonNull TextView textItemPromoPrice,
      @NonNull TextView textPromo, @NonNull TextView textPromoImg,
      @NonNull View viewBackgroundImage) {
    this.rootView = rootView;
    this.container = container;
    this.imageContainer = imageContainer;
    this.imgItem = imgItem;
    this.imgItemCount = imgItemCount;
    this.layoutItemData = layoutItemData;
    this.layoutPrices = layoutPrices;
    this.layoutPromo = layoutPromo;
    this.textItemCount = textItemCount;
    this.textItemDescription = textItemDescription;
    this.textItemMeasure = textItemMeasure;
    this.textItemName = textItemName;
    this.textItemNotAvailable = textItemNotAvailable;
    this.textItemPrice = textItemPrice;
    this.textItemPromoPrice = textItemPromoPrice;
    this.textPromo = textPromo;
    this.textPromoImg = textPromoImg;
    this.viewBackgroundImage = viewBackgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static ItemDishSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ItemDishSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's own root. With true it would
    // return the parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.item_dish_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast on the first line of the block throws
   * ClassCastException before any lookup if it is not.
   */
  @NonNull
  public static ItemDishSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigned before id is first set. This step cannot break the block, so id always holds a
      // real lookup id whenever the failure path runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Ids here come from two R classes, live.dots.R and live.dots.jacksburders.R. The one stored
      // in id is what the error message resolves.
      id = live.dots.jacksburders.R.id.img_item;
      RoundedImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_item_count;
      TextView imgItemCount = ViewBindings.findChildViewById(rootView, id);
      if (imgItemCount == null) {
        break missingId;
      }

      id = R.id.layout_item_data;
      ConstraintLayout layoutItemData = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemData == null) {
        break missingId;
      }

      id = R.id.layout_prices;
      CoordinatorLayout layoutPrices = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrices == null) {
        break missingId;
      }

      // Each step writes id before the lookup. After a break, id names exactly the view that was
      // null, and later ids are never checked.
      id = live.dots.jacksburders.R.id.layout_promo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_item_count;
      TextView textItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textItemCount == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_item_description;
      TextView textItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textItemDescription == null) {
        break missingId;
      }

      id = R.id.text_item_measure;
      TextView textItemMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textItemMeasure == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      TextView textItemName = ViewBindings.findChildViewById(rootView, id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.text_item_not_available;
      TextView textItemNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textItemNotAvailable == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_item_price;
      TextView textItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textItemPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_item_promo_price;
      TextView textItemPromoPrice = ViewBindings.findChildViewById(rootView, id);
      if (textItemPromoPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_promo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_promo_img;
      TextView textPromoImg = ViewBindings.findChildViewById(rootView, id);
      if (textPromoImg == null) {
        break missingId;
      }

      id = R.id.view_background_image;
      View viewBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundImage == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and container refer to one
      // view.
      return new ItemDishSmallBinding((ConstraintLayout) rootView, container, imageContainer,
          imgItem, imgItemCount, layoutItemData, layoutPrices, layoutPromo, textItemCount,
          textItemDescription, textItemMeasure, textItemName, textItemNotAvailable, textItemPrice,
          textItemPromoPrice, textPromo, textPromoImg, viewBackgroundImage);
    }
    // Example: if layout_prices is missing, the block breaks with id set to R.id.layout_prices,
    // and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
