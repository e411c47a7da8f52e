/*
 * Binds the order-details screen's inflated layout to typed view references, so callers reach each
 * view through a field rather than by repeated id lookups. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. bind looks up
 * every required view by id in a fixed order, wraps the summary section in its own nested binding,
 * and only then calls the private constructor. If any lookup fails, no binding is created and bind
 * throws an exception naming the missing view's resource.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

/**
 * Immutable holder of view references: every field is final and is set once by the constructor,
 * and bind is the only caller of that constructor.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. It is the same object as containerLayout,
   * which bind takes from the root by a cast rather than by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  @NonNull
  public final LinearLayout cashbackContainer;

  @NonNull
  public final CoordinatorLayout containerCashbackAccrualAmount;

  @NonNull
  public final CoordinatorLayout containerCashbackWriteOffAmount;

  /**
   * Not a separate child view: it refers to the root LinearLayout itself, so changes made through
   * it act on the whole screen.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final LinearLayout deliveryContainer;

  @NonNull
  public final DotsImageView imgAddressFloor;

  @NonNull
  public final DotsImageView imgAddressStage;

  @NonNull
  public final LinearLayout layoutCashback;

  @NonNull
  public final LinearLayout layoutFlatStage;

  @NonNull
  public final CoordinatorLayout layoutPriceDelivery;

  /**
   * Found by an id from live.dots.R, while most other views here are found by ids from
   * live.dots.jacksburders.R.
   */
  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final LinearLayout paymentContainer;

  /**
   * Only the RecyclerView instance is stored here; no adapter or layout manager is set in this
   * class, so whoever uses the binding has to supply them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding, not a plain view. bind finds the summary_container view and then hands it to
   * LayoutSummaryBinding.bind, so that section's inner views are reached through this object.
   */
  @NonNull
  public final LayoutSummaryBinding summaryContainer;

  @NonNull
  public final DotsTextView textAddress;

  @NonNull
  public final DotsTextView textAddressFloor;

  @NonNull
  public final DotsTextView textAddressStage;

  @NonNull
  public final DotsTextView textCashbackAccrualAmount;

  @NonNull
  public final DotsTextView textCashbackAccrualAmountTitle;

  @NonNull
  public final DotsTextView textCashbackTitle;

  @NonNull
  public final DotsTextView textCashbackWriteOffAmount;

  @NonNull
  public final DotsTextView textCashbackWriteOffTitle;

  @NonNull
  public final DotsTextView textCompanyName;

  @NonNull
  public final DotsTextView textDeliveryPrice;

  @NonNull
  public final DotsTextView textDeliveryPriceTitle;

  @NonNull
  public final DotsTextView textDeliveryTime;

  @NonNull
  public final DotsTextView textDeliveryTypeTitle;

  @NonNull
  public final DotsTextView textFilterDeliveryType;

  @NonNull
  public final DotsTextView textFilterPayment;

  @NonNull
  public final DotsTextView textFilterTime;

  @NonNull
  public final DotsTextView textName;

  @NonNull
  public final DotsTextView textNote;

  @NonNull
  public final DotsTextView textPaymentMethodTitle;

  @NonNull
  public final DotsTextView textPaymentTitle;

  @NonNull
  public final DotsTextView textPhone;

  @NonNull
  public final DotsTextView textPromo;

  @NonNull
  public final DotsTextView textQuantity;

  @NonNull
  public final DotsTextView textSale;

  @NonNull
  public final DotsTextView textTimeDeliveryTitle;

  @NonNull
  public final DotsTextView textUserDataTitle;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor just stores the references, in the same order as the fields, without
   * checking anything itself.
   */
  private FragmentOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull DotsConfirmButton button, @NonNull LinearLayout cashbackContainer,
      @NonNull CoordinatorLayout containerCashbackAccrualAmount,
      @NonNull CoordinatorLayout containerCashbackWriteOffAmount,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout dataContainer,
      @NonNull LinearLayout deliveryContainer, @NonNull DotsImageView imgAddressFloor,
      @NonNull DotsImageView imgAddressStage, @NonNull LinearLayout layoutCashback,
      @NonNull LinearLayout layoutFlatStage, @NonNull CoordinatorLayout layoutPriceDelivery,
      @NonNull NestedScrollView layoutScroll, @NonNull LinearLayout paymentContainer,
      @NonNull RecyclerView recyclerView, @NonNull LayoutSummaryBinding summaryContainer,
      @NonNull DotsTextView textAddress, @NonNull DotsTextView textAddressFloor,
      @NonNull DotsTextView textAddressStage, @NonNull DotsTextView textCashbackAccrualAmount,
      @NonNull DotsTextView textCashbackAccrualAmountTitle,
      @NonNull DotsTextView textCashbackTitle, @NonNull DotsTextView textCashbackWriteOffAmount,
      @NonNull DotsTextView textCashbackWriteOffTitle, @NonNull DotsTextView textCompanyName,
      @NonNull DotsTextView textDeliveryPrice, @NonNull DotsTextView textDeliveryPriceTitle,
      @NonNull DotsTextView textDeliveryTime, @NonNull DotsTextView textDeliveryTypeTitle,
      @NonNull DotsTextView textFilterDeliveryType, @NonNull DotsTextView textFilterPayment,
      @NonNull DotsTextView textFilterTime, @NonNull DotsTextView textName,
      @NonNull DotsTextView textNote, @NonNull DotsTextView textPaymentMethodTitle,
      @NonNull DotsTextView textPaymentTitle, @NonNull DotsTextView textPhone,
      @NonNull DotsTextView textPromo, @NonNull DotsTextView textQuantity,
      @NonNull DotsTextView textSale, @NonNull DotsTextView textTimeDeliveryTitle,
      @NonNull DotsTextView textUserDataTitle, @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.button = button;
    this.cashbackContainer = cashbackContainer;
    this.containerCashbackAccrualAmount = containerCashbackAccrualAmount;
    this.containerCashbackWriteOffAmount = containerCashbackWriteOffAmount;
    this.containerLayout = containerLayout;
    this.dataContainer = dataContainer;
    this.deliveryContainer = deliveryContainer;
    this.imgAddressFloor = imgAddressFloor;
    this.imgAddressStage = imgAddressStage;
    this.layoutCashback = layoutCashback;
    this.layoutFlatStage = layoutFlatStage;
    this.layoutPriceDelivery = layoutPriceDelivery;
    this.layoutScroll = layoutScroll;
    this.paymentContainer = paymentContainer;
    this.recyclerView = recyclerView;
    this.summaryContainer = summaryContainer;
    this.textAddress = textAddress;
    this.textAddressFloor = textAddressFloor;
    this.textAddressStage = textAddressStage;
    this.textCashbackAccrualAmount = textCashbackAccrualAmount;
    this.textCashbackAccrualAmountTitle = textCashbackAccrualAmountTitle;
    this.textCashbackTitle = textCashbackTitle;
    this.textCashbackWriteOffAmount = textCashbackWriteOffAmount;
    this.textCashbackWriteOffTitle = textCashbackWriteOffTitle;
    this.textCompanyName = textCompanyName;
    this.textDeliveryPrice = textDeliveryPrice;
    this.textDeliveryPriceTitle = textDeliveryPriceTitle;
    this.textDeliveryTime = textDeliveryTime;
    this.textDeliveryTypeTitle = textDeliveryTypeTitle;
    this.textFilterDeliveryType = textFilterDeliveryType;
    this.textFilterPayment = textFilterPayment;
    this.textFilterTime = textFilterTime;
    this.textName = textName;
    this.textNote = textNote;
    this.textPaymentMethodTitle = textPaymentMethodTitle;
    this.textPaymentTitle = textPaymentTitle;
    this.textPhone = textPhone;
    this.textPromo = textPromo;
    this.textQuantity = textQuantity;
    this.textSale = textSale;
    this.textTimeDeliveryTitle = textTimeDeliveryTitle;
    this.textUserDataTitle = textUserDataTitle;
    this.timeContainer = timeContainer;
  }

  /**
   * Returns the stored root. It is a LinearLayout because bind casts the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching. The layout then gets no layout
   * parameters from a parent, and the caller adds the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. A non-null parent still lets the inflater build suitable layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    // Attaching happens after inflation and before bind, so when attachToParent is true the root
    // is already inside parent by the time the lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and externally supplied roots go through the same checks, so a layout lacking any
    // required id fails here too.
    return bind(root);
  }

  /**
   * Accepts any root view, but that root must be a LinearLayout, since it is cast further down.
   * Each required descendant must also have the expected id and a type that fits its field. A
   * missing id ends in the throw at the bottom, and a type that does not fit fails when the found
   * view is assigned.
   */
  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the code after the block can report it.
    int id;
    // Labeled block used as a single failure exit. Each failed lookup breaks out of it, and a
    // normal run always leaves it through the return statement, so the code after the block runs
    // only when a view was not found.
    missingId: {
      // Each lookup first writes its id into id and then searches the descendants of rootView. The
      // first view that cannot be found in this order is the one reported. For example, if button
      // and cashbackContainer are found but container_cashback_accrual_amount is not, id still
      // holds that third id when the break happens.
      id = com.facebook.R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Most ids come from live.dots.jacksburders.R, unlike button's id and layout_scroll's id.
      // Lookup works by the numeric id, so the value each R class holds has to match an id used in
      // the inflated layout.
      id = live.dots.jacksburders.R.id.cashback_container;
      LinearLayout cashbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackContainer == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.container_cashback_accrual_amount;
      CoordinatorLayout containerCashbackAccrualAmount = ViewBindings.findChildViewById(rootView, id);
      if (containerCashbackAccrualAmount == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.container_cashback_write_off_amount;
      CoordinatorLayout containerCashbackWriteOffAmount = ViewBindings.findChildViewById(rootView, id);
      if (containerCashbackWriteOffAmount == null) {
        break missingId;
      }

      // The root is reused as containerLayout, with no lookup and no null check. A root of another
      // type throws ClassCastException here, before any later view is searched for.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = live.dots.jacksburders.R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.delivery_container;
      LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_address_floor;
      DotsImageView imgAddressFloor = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressFloor == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_address_stage;
      DotsImageView imgAddressStage = ViewBindings.findChildViewById(rootView, id);
      if (imgAddressStage == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_cashback;
      LinearLayout layoutCashback = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashback == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_flat_stage;
      LinearLayout layoutFlatStage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlatStage == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_price_delivery;
      CoordinatorLayout layoutPriceDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDelivery == null) {
        break missingId;
      }

      // This is the one id in bind taken from live.dots.R, the same class that supplies
      // R.layout.fragment_order_details.
      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.payment_container;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Kept as a general View because only the nested binding needs it. A missing summary
      // container takes the same break path as any other view.
      id = live.dots.jacksburders.R.id.summary_container;
      View summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }
      // Runs before the remaining text lookups, so the nested bind completes before text_address
      // is searched for.
      LayoutSummaryBinding binding_summaryContainer = LayoutSummaryBinding.bind(summaryContainer);

      id = live.dots.jacksburders.R.id.text_address;
      DotsTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_address_floor;
      DotsTextView textAddressFloor = ViewBindings.findChildViewById(rootView, id);
      if (textAddressFloor == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_address_stage;
      DotsTextView textAddressStage = ViewBindings.findChildViewById(rootView, id);
      if (textAddressStage == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_cashback_accrual_amount;
      DotsTextView textCashbackAccrualAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackAccrualAmount == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_cashback_accrual_amount_title;
      DotsTextView textCashbackAccrualAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackAccrualAmountTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_cashback_title;
      DotsTextView textCashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_cashback_write_off_amount;
      DotsTextView textCashbackWriteOffAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackWriteOffAmount == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_cashback_write_off_title;
      DotsTextView textCashbackWriteOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackWriteOffTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_company_name;
      DotsTextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_delivery_price;
      DotsTextView textDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_delivery_price_title;
      DotsTextView textDeliveryPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryPriceTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_delivery_time;
      DotsTextView textDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryTime == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_delivery_type_title;
      DotsTextView textDeliveryTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryTypeTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_filter_delivery_type;
      DotsTextView textFilterDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (textFilterDeliveryType == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_filter_payment;
      DotsTextView textFilterPayment = ViewBindings.findChildViewById(rootView, id);
      if (textFilterPayment == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_filter_time;
      DotsTextView textFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (textFilterTime == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_name;
      DotsTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_note;
      DotsTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_payment_method_title;
      DotsTextView textPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentMethodTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_payment_title;
      DotsTextView textPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_phone;
      DotsTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_promo;
      DotsTextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_quantity;
      DotsTextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_sale;
      DotsTextView textSale = ViewBindings.findChildViewById(rootView, id);
      if (textSale == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_time_delivery_title;
      DotsTextView textTimeDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDeliveryTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_user_data_title;
      DotsTextView textUserDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUserDataTitle == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every one of the lookups above found
      // a view.
      id = live.dots.jacksburders.R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and containerLayout refer to
      // one object. The arguments follow the constructor's order, and swapping two of the same
      // type would compile but bind the wrong views.
      return new FragmentOrderDetailsBinding((LinearLayout) rootView, button, cashbackContainer,
          containerCashbackAccrualAmount, containerCashbackWriteOffAmount, containerLayout,
          dataContainer, deliveryContainer, imgAddressFloor, imgAddressStage, layoutCashback,
          layoutFlatStage, layoutPriceDelivery, layoutScroll, paymentContainer, recyclerView,
          binding_summaryContainer, textAddress, textAddressFloor, textAddressStage,
          textCashbackAccrualAmount, textCashbackAccrualAmountTitle, textCashbackTitle,
          textCashbackWriteOffAmount, textCashbackWriteOffTitle, textCompanyName, textDeliveryPrice,
          textDeliveryPriceTitle, textDeliveryTime, textDeliveryTypeTitle, textFilterDeliveryType,
          textFilterPayment, textFilterTime, textName, textNote, textPaymentMethodTitle,
          textPaymentTitle, textPhone, textPromo, textQuantity, textSale, textTimeDeliveryTitle,
          textUserDataTitle, timeContainer);
    }
    // Converts the numeric id left over from the failed lookup into its full resource name, in the
    // form package:type/entry, so the message names the view and not only a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view as an ordinary runtime crash
    // at bind time, not as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
