/*
 * Binds the checkout screen's layout to typed references, one final field per view with an ID. The
 * inflate overloads build the view tree from R.layout.layout_checkout and pass its root to bind.
 * bind looks up each child by ID in a fixed order, and stops at the first one that is absent to
 * throw an exception naming that ID. When every lookup succeeds, it hands all references, with the
 * user-data section wrapped in its own LayoutUserDataBinding, to the private constructor. The
 * object holds no other state, and its fields never change after construction.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsCashbackEditText;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

/**
 * Instances come only from bind, directly or through inflate, so every public field refers to a
 * view inside the tree under getRoot().
 */
public final class LayoutCheckoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns the narrower NestedScrollView type
   * rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView deliveryRecyclerview;

  @NonNull
  public final DotsImageView imgCashback;

  @NonNull
  public final DotsImageView imgExpand;

  @NonNull
  public final DotsCashbackEditText inputCashback;

  @NonNull
  public final DotsEditText inputPromoCode;

  @NonNull
  public final DotsEditText inputPromoCodeApplied;

  @NonNull
  public final LinearLayout layoutCashback;

  @NonNull
  public final LinearLayout layoutCashbackInfo;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutDelivery;

  @NonNull
  public final LinearLayout layoutDeliveryTime;

  @NonNull
  public final LinearLayout layoutPayment;

  /**
   * This is the only section typed as CoordinatorLayout, and the type is enforced at lookup. If
   * the view with this ID in the layout were another class, the assignment in bind would fail with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout layoutPriceDelivery;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final LinearLayout layoutPromocodeApplied;

  @NonNull
  public final LinearLayout layoutPromocodeApply;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTimeDelivery;

  /**
   * Holds a nested binding rather than a view. Its own fields reach into the section whose root
   * has the ID layout_user_info, and that root is available through its getRoot().
   */
  @NonNull
  public final LayoutUserDataBinding layoutUserInfo;

  @NonNull
  public final RecyclerView paymentRecyclerview;

  @NonNull
  public final DotsTextView textCashback;

  /**
   * The apply and cancel controls for cashback and promo code are plain TextView, while the other
   * labels use DotsTextView. Code that reads these fields only gets TextView methods.
   */
  @NonNull
  public final TextView textCashbackApply;

  @NonNull
  public final TextView textCashbackCancel;

  @NonNull
  public final DotsTextView textCashbackTitle;

  @NonNull
  public final DotsTextView textDeliveryPrice;

  @NonNull
  public final DotsTextView textDeliveryPriceTitle;

  @NonNull
  public final DotsTextView textDeliveryType;

  @NonNull
  public final DotsTextView textOrderDate;

  @NonNull
  public final DotsTextView textOrderTime;

  @NonNull
  public final DotsTextView textPayment;

  @NonNull
  public final DotsTextView textPaymentMethod;

  @NonNull
  public final DotsTextView textPromoCode;

  @NonNull
  public final TextView textPromocodeApply;

  @NonNull
  public final TextView textPromocodeCancel;

  @NonNull
  public final DotsTextView textTimeDelivery;

  @NonNull
  public final DotsTextView textUserData;

  @NonNull
  public final RecyclerView timeRecyclerview;

  /**
   * Stores the references without checking them. bind passes only non-null values, because it
   * leaves through the exception path before reaching the constructor if any lookup returns null.
   */
  private LayoutCheckoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView deliveryRecyclerview, @NonNull DotsImageView imgCashback,
      @NonNull DotsImageView imgExpand, @NonNull DotsCashbackEditText inputCashback,
      @NonNull DotsEditText inputPromoCode, @NonNull DotsEditText inputPromoCodeApplied,
      @NonNull LinearLayout layoutCashback, @NonNull LinearLayout layoutCashbackInfo,
      @NonNull LinearLayout layoutDate, @NonNull LinearLayout layoutDelivery,
      @NonNull LinearLayout layoutDeliveryTime, @NonNull LinearLayout layoutPayment,
      @NonNull CoordinatorLayout layoutPriceDelivery, @NonNull LinearLayout layoutPromo,
      @NonNull LinearLayout layoutPromocodeApplied, @NonNull LinearLayout layoutPromocodeApply,
      @NonNull LinearLayout layoutTime, @NonNull LinearLayout layoutTimeDelivery,
      @NonNull LayoutUserDataBinding layoutUserInfo, @NonNull RecyclerView paymentRecyclerview,
      @NonNull DotsTextView textCashback, @NonNull TextView textCashbackApply,
      @NonNull TextView textCashbackCancel, @NonNull DotsTextView textCashbackTitle,
      @NonNull DotsTextView textDeliveryPrice, @NonNull DotsTextView textDeliveryPriceTitle,
      @NonNull DotsTextView textDeliveryType, @NonNull DotsTextView textOrderDate,
      @NonNull DotsTextView textOrderTime, @NonNull DotsTextView textPayment,
      @NonNull DotsTextView textPaymentMethod, @NonNull DotsTextView textPromoCode,
      @NonNull TextView textPromocodeApply, @NonNull TextView textPromocodeCancel,
      @NonNull DotsTextView textTimeDelivery, @NonNull DotsTextView textUserData,
      @NonNull RecyclerView timeRecyclerview) {
    this.rootView = rootView;
    this.deliveryRecyclerview = deliveryRecyclerview;
    this.imgCashback = imgCashback;
    this.imgExpand = imgExpand;
    this.inputCashback = inputCashback;
    this.inputPromoCode = inputPromoCode;
    this.inputPromoCodeApplied = inputPromoCodeApplied;
    this.layoutCashback = layoutCashback;
    this.layoutCashbackInfo = layoutCashbackInfo;
    this.layoutDate = layoutDate;
    this.layoutDelivery = layoutDelivery;
    this.layoutDeliveryTime = layoutDeliveryTime;
    this.layoutPayment = layoutPayment;
    this.layoutPriceDelivery = layoutPriceDelivery;
    this.layoutPromo = layoutPromo;
    this.layoutPromocodeApplied = layoutPromocodeApplied;
    this.layoutPromocodeApply = layoutPromocodeApply;
    this.layoutTime = layoutTime;
    this.layoutTimeDelivery = layoutTimeDelivery;
    this.layoutUserInfo = layoutUserInfo;
    this.paymentRecyclerview = paymentRecyclerview;
    this.textCashback = textCashback;
    this.textCashbackApply = textCashbackApply;
    this.textCashbackCancel = textCashbackCancel;
    this.textCashbackTitle = textCashbackTitle;
    this.textDeliveryPrice = textDeliveryPrice;
    this.textDeliveryPriceTitle = textDeliveryPriceTitle;
    this.textDeliveryType = textDeliveryType;
    this.textOrderDate = textOrderDate;
    this.textOrderTime = textOrderTime;
    this.textPayment = textPayment;
    this.textPaymentMethod = textPaymentMethod;
    this.textPromoCode = textPromoCode;
    this.textPromocodeApply = textPromocodeApply;
    this.textPromocodeCancel = textPromocodeCancel;
    this.textTimeDelivery = textTimeDelivery;
    this.textUserData = textUserData;
    this.timeRecyclerview = timeRecyclerview;
  }

  /**
   * Fulfils the ViewBinding contract. The returned view is the same object that was passed to
   * bind, now known to be a NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to create layout params for the
    // root element. The caller must attach the returned root to a container itself and supply
    // params if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent is still used to
    // generate layout params, so the root is returned by itself instead of as the parent. When
    // attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_checkout, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so the view is already in the parent if bind then throws
      // for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required ID, not only on views created by inflate.
   * The root itself must be a NestedScrollView for the final cast to succeed.
   */
  @NonNull
  public static LayoutCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // The labelled block acts as a single exit for all failed lookups. Each break skips the
    // remaining lookups and the constructor call, and continues at the error-reporting code after
    // the block.
    missingId: {
      id = R.id.delivery_recyclerview;
      // ViewBindings.findChildViewById searches the views under rootView. The generic return type
      // makes the assignment cast the result, so a view of the wrong class fails here with
      // ClassCastException, not with the missing-view message.
      RecyclerView deliveryRecyclerview = ViewBindings.findChildViewById(rootView, R.id.delivery_recyclerview);
      if (deliveryRecyclerview == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, alphabetical by name, so when several views
      // are absent only the first in this order is reported. For example, if both img_cashback and
      // text_user_data are gone, the message names img_cashback.
      id = R.id.img_cashback;
      DotsImageView imgCashback = ViewBindings.findChildViewById(rootView, R.id.img_cashback);
      if (imgCashback == null) {
        break missingId;
      }

      id = R.id.img_expand;
      DotsImageView imgExpand = ViewBindings.findChildViewById(rootView, R.id.img_expand);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.input_cashback;
      DotsCashbackEditText inputCashback = ViewBindings.findChildViewById(rootView, R.id.input_cashback);
      if (inputCashback == null) {
        break missingId;
      }

      id = R.id.input_promo_code;
      DotsEditText inputPromoCode = ViewBindings.findChildViewById(rootView, R.id.input_promo_code);
      if (inputPromoCode == null) {
        break missingId;
      }

      id = R.id.input_promo_code_applied;
      DotsEditText inputPromoCodeApplied = ViewBindings.findChildViewById(rootView, R.id.input_promo_code_applied);
      if (inputPromoCodeApplied == null) {
        break missingId;
      }

      id = R.id.layout_cashback;
      LinearLayout layoutCashback = ViewBindings.findChildViewById(rootView, R.id.layout_cashback);
      if (layoutCashback == null) {
        break missingId;
      }

      id = R.id.layout_cashback_info;
      LinearLayout layoutCashbackInfo = ViewBindings.findChildViewById(rootView, R.id.layout_cashback_info);
      if (layoutCashbackInfo == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, R.id.layout_date);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_delivery;
      LinearLayout layoutDelivery = ViewBindings.findChildViewById(rootView, R.id.layout_delivery);
      if (layoutDelivery == null) {
        break missingId;
      }

      id = R.id.layout_delivery_time;
      LinearLayout layoutDeliveryTime = ViewBindings.findChildViewById(rootView, R.id.layout_delivery_time);
      if (layoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.layout_payment;
      LinearLayout layoutPayment = ViewBindings.findChildViewById(rootView, R.id.layout_payment);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layout_price_delivery;
      CoordinatorLayout layoutPriceDelivery = ViewBindings.findChildViewById(rootView, R.id.layout_price_delivery);
      if (layoutPriceDelivery == null) {
        break missingId;
      }

      id = R.id.layout_promo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, R.id.layout_promo);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layout_promocode_applied;
      LinearLayout layoutPromocodeApplied = ViewBindings.findChildViewById(rootView, R.id.layout_promocode_applied);
      if (layoutPromocodeApplied == null) {
        break missingId;
      }

      id = R.id.layout_promocode_apply;
      LinearLayout layoutPromocodeApply = ViewBindings.findChildViewById(rootView, R.id.layout_promocode_apply);
      if (layoutPromocodeApply == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, R.id.layout_time);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_time_delivery;
      LinearLayout layoutTimeDelivery = ViewBindings.findChildViewById(rootView, R.id.layout_time_delivery);
      if (layoutTimeDelivery == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      // Typed as View because only the section's root is needed here; the nested binding resolves
      // that section's own children.
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, R.id.layout_user_info);
      if (layoutUserInfo == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. Its
      // result is what the layoutUserInfo field stores.
      LayoutUserDataBinding binding_layoutUserInfo = LayoutUserDataBinding.bind(layoutUserInfo);

      id = R.id.payment_recyclerview;
      RecyclerView paymentRecyclerview = ViewBindings.findChildViewById(rootView, R.id.payment_recyclerview);
      if (paymentRecyclerview == null) {
        break missingId;
      }

      id = R.id.text_cashback;
      DotsTextView textCashback = ViewBindings.findChildViewById(rootView, R.id.text_cashback);
      if (textCashback == null) {
        break missingId;
      }

      id = R.id.text_cashback_apply;
      // Only TextView is required here, so any TextView subclass with this ID is accepted.
      TextView textCashbackApply = ViewBindings.findChildViewById(rootView, R.id.text_cashback_apply);
      if (textCashbackApply == null) {
        break missingId;
      }

      id = R.id.text_cashback_cancel;
      TextView textCashbackCancel = ViewBindings.findChildViewById(rootView, R.id.text_cashback_cancel);
      if (textCashbackCancel == null) {
        break missingId;
      }

      id = R.id.text_cashback_title;
      DotsTextView textCashbackTitle = ViewBindings.findChildViewById(rootView, R.id.text_cashback_title);
      if (textCashbackTitle == null) {
        break missingId;
      }

      id = R.id.text_delivery_price;
      DotsTextView textDeliveryPrice = ViewBindings.findChildViewById(rootView, R.id.text_delivery_price);
      if (textDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.text_delivery_price_title;
      DotsTextView textDeliveryPriceTitle = ViewBindings.findChildViewById(rootView, R.id.text_delivery_price_title);
      if (textDeliveryPriceTitle == null) {
        break missingId;
      }

      id = R.id.text_delivery_type;
      DotsTextView textDeliveryType = ViewBindings.findChildViewById(rootView, R.id.text_delivery_type);
      if (textDeliveryType == null) {
        break missingId;
      }

      id = R.id.text_order_date;
      DotsTextView textOrderDate = ViewBindings.findChildViewById(rootView, R.id.text_order_date);
      if (textOrderDate == null) {
        break missingId;
      }

      id = R.id.text_order_time;
      DotsTextView textOrderTime = ViewBindings.findChildViewById(rootView, R.id.text_order_time);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_payment;
      DotsTextView textPayment = ViewBindings.findChildViewById(rootView, R.id.text_payment);
      if (textPayment == null) {
        break missingId;
      }

      id = R.id.text_payment_method;
      DotsTextView textPaymentMethod = ViewBindings.findChildViewById(rootView, R.id.text_payment_method);
      if (textPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_promo_code;
      DotsTextView textPromoCode = ViewBindings.findChildViewById(rootView, R.id.text_promo_code);
      if (textPromoCode == null) {
        break missingId;
      }

      id = R.id.text_promocode_apply;
      TextView textPromocodeApply = ViewBindings.findChildViewById(rootView, R.id.text_promocode_apply);
      if (textPromocodeApply == null) {
        break missingId;
      }

      id = R.id.text_promocode_cancel;
      TextView textPromocodeCancel = ViewBindings.findChildViewById(rootView, R.id.text_promocode_cancel);
      if (textPromocodeCancel == null) {
        break missingId;
      }

      id = R.id.text_time_delivery;
      DotsTextView textTimeDelivery = ViewBindings.findChildViewById(rootView, R.id.text_time_delivery);
      if (textTimeDelivery == null) {
        break missingId;
      }

      id = R.id.text_user_data;
      DotsTextView textUserData = ViewBindings.findChildViewById(rootView, R.id.text_user_data);
      if (textUserData == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all the required IDs were
      // found.
      id = R.id.time_recyclerview;
      RecyclerView timeRecyclerview = ViewBindings.findChildViewById(rootView, R.id.time_recyclerview);
      if (timeRecyclerview == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Two adjacent arguments of the
      // same type swapped here would compile, yet leave fields pointing at the wrong views. The
      // cast runs only after every lookup succeeds, so a root of the wrong class throws
      // ClassCastException instead of the missing-view error.
      return new LayoutCheckoutBinding((NestedScrollView) rootView, deliveryRecyclerview,
          imgCashback, imgExpand, inputCashback, inputPromoCode, inputPromoCodeApplied,
          layoutCashback, layoutCashbackInfo, layoutDate, layoutDelivery, layoutDeliveryTime,
          layoutPayment, layoutPriceDelivery, layoutPromo, layoutPromocodeApplied,
          layoutPromocodeApply, layoutTime, layoutTimeDelivery, binding_layoutUserInfo,
          paymentRecyclerview, textCashback, textCashbackApply, textCashbackCancel, textCashbackTitle,
          textDeliveryPrice, textDeliveryPriceTitle, textDeliveryType, textOrderDate, textOrderTime,
          textPayment, textPaymentMethod, textPromoCode, textPromocodeApply, textPromocodeCancel,
          textTimeDelivery, textUserData, timeRecyclerview);
    }
    // Reached only through a break, so id is the ID whose lookup failed. getResourceName turns the
    // integer ID into its full "package:type/entry" resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partly filled binding, because every field is declared
    // non-null and callers use them without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
