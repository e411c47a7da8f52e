/*
 * Binds the order summary layout: two CoordinatorLayout groups for the cashback and promo prices,
 * and ten DotsTextView titles and values for check, delivery, promocode and total, all under a
 * LinearLayout root. inflate creates the tree from layout_summary and hands its root to bind,
 * which resolves every child by ID in field order. bind either returns a binding with all fields
 * set or throws a NullPointerException naming the first ID not found, so callers never see a
 * partly filled binding.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout layoutPriceCashback;

  @NonNull
  public final CoordinatorLayout layoutPricePromo;

  /**
   * Not looked up by ID: it is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutSummaryInfo;

  @NonNull
  public final DotsTextView textCheck;

  @NonNull
  public final DotsTextView textCheckTitle;

  @NonNull
  public final DotsTextView textPriceCashback;

  @NonNull
  public final DotsTextView textPriceCashbackTitle;

  @NonNull
  public final DotsTextView textPriceDelivery;

  @NonNull
  public final DotsTextView textPriceDeliveryTitle;

  @NonNull
  public final DotsTextView textPricePromoTitle;

  @NonNull
  public final DotsTextView textPricePromocode;

  @NonNull
  public final DotsTextView textTotalPrice;

  @NonNull
  public final DotsTextView textTotalPriceTitle;

  /**
   * Takes the root and each resolved view in field order. It is private, so instances come only
   * from bind, which has already checked every child argument for null.
   */
  private LayoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout layoutPriceCashback, @NonNull CoordinatorLayout layoutPricePromo,
      @NonNull LinearLayout layoutSummaryInfo, @NonNull DotsTextView textCheck,
      @NonNull DotsTextView textCheckTitle, @NonNull DotsTextView textPriceCashback,
      @NonNull DotsTextView textPriceCashbackTitle, @NonNull DotsTextView textPriceDelivery,
      @NonNull DotsTextView textPriceDeliveryTitle, @NonNull DotsTextView textPricePromoTitle,
      @NonNull DotsTextView textPricePromocode, @NonNull DotsTextView textTotalPrice,
      @NonNull DotsTextView textTotalPriceTitle) {
    this.rootView = rootView;
    this.layoutPriceCashback = layoutPriceCashback;
    this.layoutPricePromo = layoutPricePromo;
    this.layoutSummaryInfo = layoutSummaryInfo;
    this.textCheck = textCheck;
    this.textCheckTitle = textCheckTitle;
    this.textPriceCashback = textPriceCashback;
    this.textPriceCashbackTitle = textPriceCashbackTitle;
    this.textPriceDelivery = textPriceDelivery;
    this.textPriceDeliveryTitle = textPriceDeliveryTitle;
    this.textPricePromoTitle = textPricePromoTitle;
    this.textPricePromocode = textPricePromocode;
    this.textTotalPrice = textTotalPrice;
    this.textTotalPriceTitle = textTotalPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, while passing parent still lets the
    // inflater read layout parameters from it. Attaching afterwards keeps the root, not the
    // parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.layout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out of it with id still set to that view's ID, and
    // the code after the block turns that ID into the error.
    missingId: {
      id = live.dots.jacksburders.R.id.layout_price_cashback;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and it returns null when the root is not a ViewGroup.
      CoordinatorLayout layoutPriceCashback = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceCashback == null) {
        break missingId;
      }

      // Lookups run in the order of the fields, so when several views are missing, only the
      // earliest one is reported.
      id = live.dots.jacksburders.R.id.layout_price_promo;
      CoordinatorLayout layoutPricePromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPricePromo == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById does not match the root's own ID; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutSummaryInfo = (LinearLayout) rootView;

      id = live.dots.jacksburders.R.id.text_check;
      DotsTextView textCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCheck == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_check_title;
      DotsTextView textCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCheckTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_price_cashback;
      DotsTextView textPriceCashback = ViewBindings.findChildViewById(rootView, id);
      if (textPriceCashback == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_price_cashback_title;
      DotsTextView textPriceCashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPriceCashbackTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_price_delivery;
      DotsTextView textPriceDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDelivery == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_price_delivery_title;
      DotsTextView textPriceDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDeliveryTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_price_promo_title;
      DotsTextView textPricePromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPricePromoTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_price_promocode;
      DotsTextView textPricePromocode = ViewBindings.findChildViewById(rootView, id);
      if (textPricePromocode == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_total_price;
      DotsTextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_total_price_title;
      DotsTextView textTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPriceTitle == null) {
        break missingId;
      }

      // Reached only when both CoordinatorLayout lookups and all ten text lookups succeeded.
      return new LayoutSummaryBinding((LinearLayout) rootView, layoutPriceCashback, layoutPricePromo,
          layoutSummaryInfo, textCheck, textCheckTitle, textPriceCashback, textPriceCashbackTitle,
          textPriceDelivery, textPriceDeliveryTitle, textPricePromoTitle, textPricePromocode,
          textTotalPrice, textTotalPriceTitle);
    }
    // For example, if text_price_delivery is absent, id still holds that ID here and the message
    // ends with its full resource name as given by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
