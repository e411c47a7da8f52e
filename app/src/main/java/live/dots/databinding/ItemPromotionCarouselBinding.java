/*
 * Binds the item_promotion_carousel layout: inflate builds it, and bind finds a RoundedImageView
 * and a DotsTextView below the ConstraintLayout root. The root is held only for getRoot, with no
 * extra container field. If either child is missing, bind throws a NullPointerException naming its
 * id.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import live.dots.R;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemPromotionCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under img_promotion must be a RoundedImageView or a subclass, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgPromotion;

  @NonNull
  public final DotsTextView imgTextPromo;

  private ItemPromotionCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgPromotion, @NonNull DotsTextView imgTextPromo) {
    this.rootView = rootView;
    this.imgPromotion = imgPromotion;
    this.imgTextPromo = imgTextPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException from parent.addView.
   */
  @NonNull
  public static ItemPromotionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionCarouselBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The img_promotion id comes from live.dots.jacksburders.R, while img_text_promo comes from
      // live.dots.R.
      id = live.dots.jacksburders.R.id.img_promotion;
      RoundedImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.img_text_promo;
      DotsTextView imgTextPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgTextPromo == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // first. A root that is not a ConstraintLayout then throws ClassCastException here.
      return new ItemPromotionCarouselBinding((ConstraintLayout) rootView, imgPromotion,
          imgTextPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
