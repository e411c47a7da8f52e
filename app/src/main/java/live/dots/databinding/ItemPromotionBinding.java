/*
 * Binds the item_promotion layout: inflate builds the tree, and bind finds a RelativeLayout and
 * three DotsTextView children below the LinearLayout root. That root is exposed both by getRoot
 * and as layoutPromotion, while container is a separate child found by id. The result is either a
 * complete binding or a NullPointerException naming the missing view.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so unlike layoutPromotion it is a different object from rootView.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutPromotion;

  @NonNull
  public final DotsTextView textPromoDescription;

  @NonNull
  public final DotsTextView textPromoExpirationTime;

  @NonNull
  public final DotsTextView textPromotionLabel;

  private ItemPromotionBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout layoutPromotion, @NonNull DotsTextView textPromoDescription,
      @NonNull DotsTextView textPromoExpirationTime, @NonNull DotsTextView textPromotionLabel) {
    this.rootView = rootView;
    this.container = container;
    this.layoutPromotion = layoutPromotion;
    this.textPromoDescription = textPromoDescription;
    this.textPromoExpirationTime = textPromoExpirationTime;
    this.textPromotionLabel = textPromotionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup order is container, text_promo_description, text_promo_expiration_time, then
    // text_promotion_label. The first null ends the block with id still set to that view's id, so
    // if both the expiration time and the label are missing, the expiration time is named.
    missingId: {
      // The container and text_promo_description ids come from live.dots.jacksburders.R; the other
      // two come from live.dots.R.
      id = live.dots.jacksburders.R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast comes after the container lookup, so a missing container is reported before a
      // wrong root type could throw ClassCastException.
      LinearLayout layoutPromotion = (LinearLayout) rootView;

      id = live.dots.jacksburders.R.id.text_promo_description;
      DotsTextView textPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPromoDescription == null) {
        break missingId;
      }

      id = R.id.text_promo_expiration_time;
      DotsTextView textPromoExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (textPromoExpirationTime == null) {
        break missingId;
      }

      id = R.id.text_promotion_label;
      DotsTextView textPromotionLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionLabel == null) {
        break missingId;
      }

      return new ItemPromotionBinding((LinearLayout) rootView, container, layoutPromotion,
          textPromoDescription, textPromoExpirationTime, textPromotionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
