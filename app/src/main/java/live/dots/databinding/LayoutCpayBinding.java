/*
 * Gives typed access to the layout_cpay tree, a ConstraintLayout root holding a
 * com.cloudipsp.android CardInputLayout, that library's card number, expiry month, expiry year and
 * CVV edit views, three ImageViews, and layouts and TextViews for an error and a commission. bind
 * resolves twelve ids in order and exposes the root twice, as getRoot and as the public field co.
 * If any id is missing, it throws, naming the first absent one. The inflate overloads inflate the
 * layout unattached, optionally add it to a parent, then delegate to bind.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import live.dots.R;

public final class LayoutCpayBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; co below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardInputLayout cardLayout;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout co;

  @NonNull
  public final ImageView imageCVV;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final CardCvvEdit inputCVV;

  @NonNull
  public final CardNumberEdit inputCardNumber;

  @NonNull
  public final CardExpMmEdit inputMonth;

  @NonNull
  public final CardExpYyEdit inputYear;

  @NonNull
  public final LinearLayout layoutCpay;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView textCommission;

  @NonNull
  public final TextView textError;

  private LayoutCpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardInputLayout cardLayout, @NonNull ConstraintLayout co,
      @NonNull ImageView imageCVV, @NonNull ImageView imageCalendar, @NonNull ImageView imageCard,
      @NonNull CardCvvEdit inputCVV, @NonNull CardNumberEdit inputCardNumber,
      @NonNull CardExpMmEdit inputMonth, @NonNull CardExpYyEdit inputYear,
      @NonNull LinearLayout layoutCpay, @NonNull LinearLayout layoutError,
      @NonNull TextView textCommission, @NonNull TextView textError) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.co = co;
    this.imageCVV = imageCVV;
    this.imageCalendar = imageCalendar;
    this.imageCard = imageCard;
    this.inputCVV = inputCVV;
    this.inputCardNumber = inputCardNumber;
    this.inputMonth = inputMonth;
    this.inputYear = inputYear;
    this.layoutCpay = layoutCpay;
    this.layoutError = layoutError;
    this.textCommission = textCommission;
    this.textError = textError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; the returned view is always the layout
    // root, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.cardLayout;
      CardInputLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // co is taken from the root by cast, since findChildViewById never matches rootView itself;
      // a root of another type throws ClassCastException at this point, before any later lookup
      // runs.
      ConstraintLayout co = (ConstraintLayout) rootView;

      id = R.id.imageCVV;
      ImageView imageCVV = ViewBindings.findChildViewById(rootView, id);
      if (imageCVV == null) {
        break missingId;
      }

      id = R.id.imageCalendar;
      ImageView imageCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.imageCard;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.inputCVV;
      // findChildViewById is generic, so the result is cast to the declared library type on
      // assignment; a view of another class at this id throws ClassCastException rather than
      // breaking out with a missing-view message.
      CardCvvEdit inputCVV = ViewBindings.findChildViewById(rootView, id);
      if (inputCVV == null) {
        break missingId;
      }

      id = R.id.inputCardNumber;
      CardNumberEdit inputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNumber == null) {
        break missingId;
      }

      id = R.id.inputMonth;
      CardExpMmEdit inputMonth = ViewBindings.findChildViewById(rootView, id);
      if (inputMonth == null) {
        break missingId;
      }

      id = R.id.inputYear;
      CardExpYyEdit inputYear = ViewBindings.findChildViewById(rootView, id);
      if (inputYear == null) {
        break missingId;
      }

      // This id is snake_case while its neighbours are camelCase; the field name is layoutCpay
      // either way, so renaming the id in the layout has to be matched here.
      id = R.id.layout_cpay;
      LinearLayout layoutCpay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpay == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.textCommission;
      TextView textCommission = ViewBindings.findChildViewById(rootView, id);
      if (textCommission == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // rootView is cast a second time for the root parameter; it is the same object already
      // stored as co.
      return new LayoutCpayBinding((ConstraintLayout) rootView, cardLayout, co, imageCVV,
          imageCalendar, imageCard, inputCVV, inputCardNumber, inputMonth, inputYear, layoutCpay,
          layoutError, textCommission, textError);
    }
    // Turns the failed numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
