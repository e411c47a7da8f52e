/*
 * Binds the company list card. It exposes the logo, the status images, the rating, delivery,
 * closed and open-tomorrow rows, the text views and a nested badge binding. The inflate methods
 * load item_company_list and hand the root to bind. bind finds each child by id in a fixed order
 * and stops at the first one missing. Two members are handled differently: layoutContainer is the
 * root itself, and textPromotion is an included layout wrapped in its own ItemBadgeBinding. The
 * constructor is only reached once every lookup has succeeded.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import live.dots.R;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemCompanyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsImageView bag;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final DotsImageView imgOpenTomorrow;

  @NonNull
  public final DotsImageView ivOnlinePayment;

  @NonNull
  public final LinearLayout layoutClosedCompany;

  /**
   * Same object as the root returned by getRoot(); it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDeliveryPrice;

  @NonNull
  public final LinearLayout layoutDeliveryTime;

  @NonNull
  public final LinearLayout layoutInfoCompany;

  @NonNull
  public final LinearLayout layoutOpenTomorrow;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final DotsTextView textClosed;

  @NonNull
  public final TextView textCompanyPlug;

  /**
   * A nested ConstraintLayout found by id, distinct from layoutContainer and the root.
   */
  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final TextView textName;

  @NonNull
  public final DotsTextView textPriceDelivery;

  /**
   * A binding, not a view: the included badge layout's children are reached through this object,
   * and its root through textPromotion.getRoot().
   */
  @NonNull
  public final ItemBadgeBinding textPromotion;

  @NonNull
  public final DotsTextView textRatingCompany;

  @NonNull
  public final DotsTextView textTime;

  @NonNull
  public final DotsTextView textTimeDelivery;

  @NonNull
  public final DotsImageView watch;

  /**
   * Private and only called from bind. The argument order here must match the call in bind
   * exactly, because several neighbouring parameters share a type and a swap would not fail to
   * compile.
   */
  private ItemCompanyListBinding(@NonNull ConstraintLayout rootView, @NonNull DotsImageView bag,
      @NonNull RoundedImageView imgLogo, @NonNull DotsImageView imgOpenTomorrow,
      @NonNull DotsImageView ivOnlinePayment, @NonNull LinearLayout layoutClosedCompany,
      @NonNull ConstraintLayout layoutContainer, @NonNull LinearLayout layoutDeliveryPrice,
      @NonNull LinearLayout layoutDeliveryTime, @NonNull LinearLayout layoutInfoCompany,
      @NonNull LinearLayout layoutOpenTomorrow, @NonNull LinearLayout layoutRating,
      @NonNull DotsTextView textClosed, @NonNull TextView textCompanyPlug,
      @NonNull ConstraintLayout textContainer, @NonNull TextView textName,
      @NonNull DotsTextView textPriceDelivery, @NonNull ItemBadgeBinding textPromotion,
      @NonNull DotsTextView textRatingCompany, @NonNull DotsTextView textTime,
      @NonNull DotsTextView textTimeDelivery, @NonNull DotsImageView watch) {
    this.rootView = rootView;
    this.bag = bag;
    this.imgLogo = imgLogo;
    this.imgOpenTomorrow = imgOpenTomorrow;
    this.ivOnlinePayment = ivOnlinePayment;
    this.layoutClosedCompany = layoutClosedCompany;
    this.layoutContainer = layoutContainer;
    this.layoutDeliveryPrice = layoutDeliveryPrice;
    this.layoutDeliveryTime = layoutDeliveryTime;
    this.layoutInfoCompany = layoutInfoCompany;
    this.layoutOpenTomorrow = layoutOpenTomorrow;
    this.layoutRating = layoutRating;
    this.textClosed = textClosed;
    this.textCompanyPlug = textCompanyPlug;
    this.textContainer = textContainer;
    this.textName = textName;
    this.textPriceDelivery = textPriceDelivery;
    this.textPromotion = textPromotion;
    this.textRatingCompany = textRatingCompany;
    this.textTime = textTime;
    this.textTimeDelivery = textTimeDelivery;
    this.watch = watch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so when attachToParent is true a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so on break the id left behind names the first missing
    // child. The order of these blocks decides which child is reported when several are absent.
    missingId: {
      id = R.id.bag;
      DotsImageView bag = ViewBindings.findChildViewById(rootView, id);
      if (bag == null) {
        break missingId;
      }

      id = R.id.img_logo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_open_tomorrow;
      DotsImageView imgOpenTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenTomorrow == null) {
        break missingId;
      }

      id = R.id.iv_online_payment;
      DotsImageView ivOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlinePayment == null) {
        break missingId;
      }

      id = R.id.layout_closed_company;
      LinearLayout layoutClosedCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutClosedCompany == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id lookup, so it can never be the missing view.
      // It throws ClassCastException if the top view is not a ConstraintLayout.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.layout_delivery_price;
      LinearLayout layoutDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_delivery_time;
      LinearLayout layoutDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.layout_info_company;
      LinearLayout layoutInfoCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoCompany == null) {
        break missingId;
      }

      id = R.id.layout_open_tomorrow;
      LinearLayout layoutOpenTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenTomorrow == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.text_closed;
      DotsTextView textClosed = ViewBindings.findChildViewById(rootView, id);
      if (textClosed == null) {
        break missingId;
      }

      id = R.id.text_company_plug;
      TextView textCompanyPlug = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyPlug == null) {
        break missingId;
      }

      id = R.id.text_container;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_price_delivery;
      DotsTextView textPriceDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDelivery == null) {
        break missingId;
      }

      id = R.id.text_promotion;
      // Found as a plain View because it is the root of an included layout, not a widget of a
      // fixed type.
      View textPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textPromotion == null) {
        break missingId;
      }
      // Binds the included badge's own children. A missing child inside it is reported by
      // ItemBadgeBinding.bind, not by the message below.
      ItemBadgeBinding binding_textPromotion = ItemBadgeBinding.bind(textPromotion);

      id = R.id.text_rating_company;
      DotsTextView textRatingCompany = ViewBindings.findChildViewById(rootView, id);
      if (textRatingCompany == null) {
        break missingId;
      }

      id = R.id.text_time;
      DotsTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_time_delivery;
      DotsTextView textTimeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDelivery == null) {
        break missingId;
      }

      id = R.id.watch;
      DotsImageView watch = ViewBindings.findChildViewById(rootView, id);
      if (watch == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. layoutContainer holds that same
      // instance.
      return new ItemCompanyListBinding((ConstraintLayout) rootView, bag, imgLogo,
          imgOpenTomorrow, ivOnlinePayment, layoutClosedCompany, layoutContainer,
          layoutDeliveryPrice, layoutDeliveryTime, layoutInfoCompany, layoutOpenTomorrow,
          layoutRating, textClosed, textCompanyPlug, textContainer, textName, textPriceDelivery,
          binding_textPromotion, textRatingCompany, textTime, textTimeDelivery, watch);
    }
    // Resolves the int id left by the failed step into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
