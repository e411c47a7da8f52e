/*
 * Binds the item_dish layout to typed fields. inflate builds the view tree from
 * R.layout.item_dish, can add it to a parent, and passes it to bind. bind looks up each required
 * child by id and builds the binding through the private constructor. The binding holds the root
 * LinearLayout and fifteen public, final child references, so each instance describes exactly one
 * inflated tree. If any required child is missing, bind throws instead of returning a partial
 * binding.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import live.dots.R;

public final class ItemDishBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, which returns it
   * typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View imgBackgroundView;

  @NonNull
  public final RoundedImageView imgItem;

  @NonNull
  public final TextView imgItemCount;

  @NonNull
  public final LinearLayout layoutBottomInfo;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup. Changing its attributes therefore changes the whole item.
   */
  @NonNull
  public final LinearLayout layoutContainerItem;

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
  public final TextView textPromoImg;

  @NonNull
  public final TextView textPromoItem;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null.
   */
  private ItemDishBinding(@NonNull LinearLayout rootView, @NonNull View imgBackgroundView,
      @NonNull RoundedImageView imgItem, @NonNull TextView imgItemCount,
      @NonNull LinearLayout layoutBottomInfo, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout layoutContainerItem, @NonNull TextView textItemCount,
      @NonNull TextView textItemDescription, @NonNull TextView textItemMeasure,
      @NonNull TextView textItemName, @NonNull TextView textItemNotAvailable,
      @NonNull TextView textItemPrice, @NonNull TextView textItemPromoPrice,
      @NonNull TextView textPromoImg, @NonNull TextView textPromoItem) {
    this.rootView = rootView;
    this.imgBackgroundView = imgBackgroundView;
    this.imgItem = imgItem;
    this.imgItemCount = imgItemCount;
    this.layoutBottomInfo = layoutBottomInfo;
    this.layoutContainer = layoutContainer;
    this.layoutContainerItem = layoutContainerItem;
    this.textItemCount = textItemCount;
    this.textItemDescription = textItemDescription;
    this.textItemMeasure = textItemMeasure;
    this.textItemName = textItemName;
    this.textItemNotAvailable = textItemNotAvailable;
    this.textItemPrice = textItemPrice;
    this.textItemPromoPrice = textItemPromoPrice;
    this.textPromoImg = textPromoImg;
    this.textPromoItem = textPromoItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ItemDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view separately. The returned view is then the
    // item's own LinearLayout rather than the parent, which bind needs for its casts.
    View root = inflater.inflate(R.layout.item_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order. At the first null lookup it leaves the labeled
   * block, and id still holds that view's id. rootView must be a LinearLayout, otherwise the casts
   * throw ClassCastException.
   */
  @NonNull
  public static ItemDishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_background_view;
      View imgBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundView == null) {
        break missingId;
      }

      // Ids are read from both live.dots.R and live.dots.jacksburders.R. Whichever value is
      // assigned to id is the one a failure message reports.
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

      id = R.id.layout_bottom_info;
      LinearLayout layoutBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomInfo == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so this step cannot fail and does not change
      // id.
      LinearLayout layoutContainerItem = (LinearLayout) rootView;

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

      id = live.dots.jacksburders.R.id.text_promo_img;
      TextView textPromoImg = ViewBindings.findChildViewById(rootView, id);
      if (textPromoImg == null) {
        break missingId;
      }

      id = R.id.text_promo_item;
      TextView textPromoItem = ViewBindings.findChildViewById(rootView, id);
      if (textPromoItem == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, so rootView and layoutContainerItem refer
      // to the same view.
      return new ItemDishBinding((LinearLayout) rootView, imgBackgroundView, imgItem, imgItemCount,
          layoutBottomInfo, layoutContainer, layoutContainerItem, textItemCount, textItemDescription,
          textItemMeasure, textItemName, textItemNotAvailable, textItemPrice, textItemPromoPrice,
          textPromoImg, textPromoItem);
    }
    // Example: if text_item_name is absent, id equals R.id.text_item_name when the block breaks,
    // so the message ends with the full resource name, in the form package:id/text_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
