/*
 * Collects the views of the payment method screen into one holder. These include the card entry
 * fields and their icons, two radio buttons for the payment options, the button and price rows,
 * commission and price texts, a progress bar, the toolbar and a payment web view. inflate builds
 * the tree from the payment method layout and calls bind. bind resolves twenty-seven child views
 * by id, in the order the fields are declared, and throws on the first that is absent. The root
 * ConstraintLayout is held both as rootView and containerLayout, and nothing here changes any
 * view's state.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cloudipsp.android.CardCvvEdit;
import com.cloudipsp.android.CardExpMmEdit;
import com.cloudipsp.android.CardExpYyEdit;
import com.cloudipsp.android.CardInputLayout;
import com.cloudipsp.android.CardNumberEdit;
import com.cloudipsp.android.CloudipspWebView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsPriceButton;
import live.dots.ui.common.custom.DotsProgressBar;
import live.dots.ui.common.custom.DotsTextView;

/**
 * getRoot returns the ConstraintLayout type, so callers need no cast.
 */
public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGooglePay;

  @NonNull
  public final CardInputLayout cardLayout;

  @NonNull
  public final DotsPriceButton cartButton;

  /**
   * Same ConstraintLayout as rootView; bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageCVV;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final ImageView imgGPay;

  @NonNull
  public final CardCvvEdit inputCVV;

  @NonNull
  public final CardNumberEdit inputCardNumber;

  @NonNull
  public final CardExpMmEdit inputMonth;

  @NonNull
  public final CardExpYyEdit inputYear;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutCpay;

  @NonNull
  public final LinearLayout layoutGpay;

  @NonNull
  public final LinearLayout layoutGpayButton;

  @NonNull
  public final LinearLayout layoutGpayOrderPrice;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * DotsProgressBar and the other Dots* types come from live.dots.ui.common.custom; bind only
   * checks that each exists and has the declared type.
   */
  @NonNull
  public final DotsProgressBar progress;

  @NonNull
  public final MaterialRadioButton rbtCart;

  @NonNull
  public final MaterialRadioButton rbtGooglePay;

  @NonNull
  public final DotsTextView textCartCommission;

  @NonNull
  public final DotsTextView textCheckPrice;

  @NonNull
  public final DotsTextView textCheckPriceTitle;

  @NonNull
  public final DotsTextView textGPayCommission;

  @NonNull
  public final DotsTextView textview;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  @NonNull
  public final CloudipspWebView webView;

  /**
   * Takes the views positionally in field order. Several share a type (ImageView, LinearLayout,
   * DotsTextView, MaterialRadioButton), so swapping two same-typed arguments would still compile
   * but wire the wrong fields.
   */
  private FragmentPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGooglePay, @NonNull CardInputLayout cardLayout,
      @NonNull DotsPriceButton cartButton, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView imageCVV, @NonNull ImageView imageCalendar, @NonNull ImageView imageCard,
      @NonNull ImageView imgGPay, @NonNull CardCvvEdit inputCVV,
      @NonNull CardNumberEdit inputCardNumber, @NonNull CardExpMmEdit inputMonth,
      @NonNull CardExpYyEdit inputYear, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutCpay, @NonNull LinearLayout layoutGpay,
      @NonNull LinearLayout layoutGpayButton, @NonNull LinearLayout layoutGpayOrderPrice,
      @NonNull LinearLayout linearLayout, @NonNull DotsProgressBar progress,
      @NonNull MaterialRadioButton rbtCart, @NonNull MaterialRadioButton rbtGooglePay,
      @NonNull DotsTextView textCartCommission, @NonNull DotsTextView textCheckPrice,
      @NonNull DotsTextView textCheckPriceTitle, @NonNull DotsTextView textGPayCommission,
      @NonNull DotsTextView textview, @NonNull DotsGeneralToolbar toolbar,
      @NonNull CloudipspWebView webView) {
    this.rootView = rootView;
    this.btnGooglePay = btnGooglePay;
    this.cardLayout = cardLayout;
    this.cartButton = cartButton;
    this.containerLayout = containerLayout;
    this.imageCVV = imageCVV;
    this.imageCalendar = imageCalendar;
    this.imageCard = imageCard;
    this.imgGPay = imgGPay;
    this.inputCVV = inputCVV;
    this.inputCardNumber = inputCardNumber;
    this.inputMonth = inputMonth;
    this.inputYear = inputYear;
    this.layoutButton = layoutButton;
    this.layoutCpay = layoutCpay;
    this.layoutGpay = layoutGpay;
    this.layoutGpayButton = layoutGpayButton;
    this.layoutGpayOrderPrice = layoutGpayOrderPrice;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.rbtCart = rbtCart;
    this.rbtGooglePay = rbtGooglePay;
    this.textCartCommission = textCartCommission;
    this.textCheckPrice = textCheckPrice;
    this.textCheckPriceTitle = textCheckPriceTitle;
    this.textGPayCommission = textGPayCommission;
    this.textview = textview;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters without
    // adding the view yet.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    // Attaching needs a non-null parent; with null and true, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    // id always names the view currently sought, so a break leaves it on the first missing id. An
    // earlier miss hides later ones: if cart_button and webView were both absent, only cart_button
    // is reported.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.btn_google_pay;
      // findChildViewById searches below the root and returns the result typed to this variable. A
      // view of another class under this id fails with ClassCastException rather than yielding
      // null.
      MaterialButton btnGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglePay == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.cardLayout;
      CardInputLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.cart_button;
      DotsPriceButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups. A root that is not a ConstraintLayout
      // is therefore detected only once those ids are found; the return statement casts it again.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = live.dots.jacksburders.R.id.imageCVV;
      ImageView imageCVV = ViewBindings.findChildViewById(rootView, id);
      if (imageCVV == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.imageCalendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.imageCard;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_g_pay;
      ImageView imgGPay = ViewBindings.findChildViewById(rootView, id);
      if (imgGPay == null) {
        break missingId;
      }

      // The four card inputs from com.cloudipsp.android are each required by their own id,
      // separately from cardLayout found above.
      id = live.dots.jacksburders.R.id.inputCVV;
      CardCvvEdit inputCVV = ViewBindings.findChildViewById(rootView, id);
      if (inputCVV == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.inputCardNumber;
      CardNumberEdit inputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNumber == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.inputMonth;
      CardExpMmEdit inputMonth = ViewBindings.findChildViewById(rootView, id);
      if (inputMonth == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.inputYear;
      CardExpYyEdit inputYear = ViewBindings.findChildViewById(rootView, id);
      if (inputYear == null) {
        break missingId;
      }

      // Unlike the neighbouring ids, layout_button and linearLayout are taken from live.dots.R,
      // the class that also supplies the layout resource.
      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_cpay;
      LinearLayout layoutCpay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpay == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_gpay;
      LinearLayout layoutGpay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpay == null) {
        break missingId;
      }

      // layout_gpay, layout_gpay_button and layout_gpay_order_price are three separate required
      // containers; showing or hiding them is left to the caller.
      id = live.dots.jacksburders.R.id.layout_gpay_button;
      LinearLayout layoutGpayButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpayButton == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_gpay_order_price;
      LinearLayout layoutGpayOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutGpayOrderPrice == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.progress;
      DotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Both radio buttons are required; bind neither groups them nor sets which one is checked.
      id = live.dots.jacksburders.R.id.rbt_cart;
      MaterialRadioButton rbtCart = ViewBindings.findChildViewById(rootView, id);
      if (rbtCart == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.rbt_google_pay;
      MaterialRadioButton rbtGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (rbtGooglePay == null) {
        break missingId;
      }

      // The DotsTextView lookups differ only in id. If two of these ids were swapped in the
      // layout, bind would still succeed with the fields pointing at the wrong texts.
      id = live.dots.jacksburders.R.id.textCartCommission;
      DotsTextView textCartCommission = ViewBindings.findChildViewById(rootView, id);
      if (textCartCommission == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_check_price;
      DotsTextView textCheckPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCheckPrice == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_check_price_title;
      DotsTextView textCheckPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCheckPriceTitle == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.textGPayCommission;
      DotsTextView textGPayCommission = ViewBindings.findChildViewById(rootView, id);
      if (textGPayCommission == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.textview;
      DotsTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.webView;
      // The last lookup, so reaching the return below means all twenty-seven children were found.
      CloudipspWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; containerLayout is the
      // earlier cast root, so it and the first argument are the same object.
      return new FragmentPaymentMethodBinding((ConstraintLayout) rootView, btnGooglePay, cardLayout,
          cartButton, containerLayout, imageCVV, imageCalendar, imageCard, imgGPay, inputCVV,
          inputCardNumber, inputMonth, inputYear, layoutButton, layoutCpay, layoutGpay,
          layoutGpayButton, layoutGpayOrderPrice, linearLayout, progress, rbtCart, rbtGooglePay,
          textCartCommission, textCheckPrice, textCheckPriceTitle, textGPayCommission, textview,
          toolbar, webView);
    }
    // getResourceName turns the failing numeric id into its full resource name. The
    // NullPointerException then carries that name to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
