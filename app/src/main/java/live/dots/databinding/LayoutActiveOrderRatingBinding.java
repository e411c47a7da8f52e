/*
 * Binds the order rating layout: a LinearLayout root with company and courier sections, each
 * holding a rating bar, a comment input and text views, plus a save button and an order number
 * text. inflate builds the tree from R.layout.layout_active_order_rating and hands it to bind.
 * bind resolves fourteen child views by id in a fixed order and stops at the first one not found,
 * throwing NullPointerException named after that id. ratingContainer is not looked up, so it and
 * getRoot() return the same object, and every other field is a distinct child view.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import live.dots.R;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutActiveOrderRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final DotsEditText inputCommentCompany;

  @NonNull
  public final DotsEditText inputCommentCourier;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutCourier;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutInputCompany;

  @NonNull
  public final LinearLayout layoutInputCourier;

  @NonNull
  public final SimpleRatingBar ratingBarCompany;

  @NonNull
  public final SimpleRatingBar ratingBarCourier;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final DotsTextView textCompanyName;

  @NonNull
  public final DotsTextView textCompanyRating;

  @NonNull
  public final DotsTextView textCourierRating;

  @NonNull
  public final DotsTextView textOrderNumber;

  /**
   * Takes rootView followed by fifteen views, in the order bind passes them. Seven arguments are
   * LinearLayouts and four are DotsTextViews, so swapping two of the same type would still compile
   * but bind the wrong view to a field.
   */
  private LayoutActiveOrderRatingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull DotsEditText inputCommentCompany,
      @NonNull DotsEditText inputCommentCourier, @NonNull LinearLayout layoutCompany,
      @NonNull LinearLayout layoutCourier, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutInputCompany, @NonNull LinearLayout layoutInputCourier,
      @NonNull SimpleRatingBar ratingBarCompany, @NonNull SimpleRatingBar ratingBarCourier,
      @NonNull LinearLayout ratingContainer, @NonNull DotsTextView textCompanyName,
      @NonNull DotsTextView textCompanyRating, @NonNull DotsTextView textCourierRating,
      @NonNull DotsTextView textOrderNumber) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.inputCommentCompany = inputCommentCompany;
    this.inputCommentCourier = inputCommentCourier;
    this.layoutCompany = layoutCompany;
    this.layoutCourier = layoutCourier;
    this.layoutInfo = layoutInfo;
    this.layoutInputCompany = layoutInputCompany;
    this.layoutInputCourier = layoutInputCourier;
    this.ratingBarCompany = ratingBarCompany;
    this.ratingBarCourier = ratingBarCourier;
    this.ratingContainer = ratingContainer;
    this.textCompanyName = textCompanyName;
    this.textCompanyRating = textCompanyRating;
    this.textCourierRating = textCourierRating;
    this.textOrderNumber = textOrderNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element get no
   * parent-derived layout params until the view is added to a container.
   */
  @NonNull
  public static LayoutActiveOrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, because attachToRoot is false. The view is added here
   * when attachToParent is true, which needs a non-null parent or addView throws.
   */
  @NonNull
  public static LayoutActiveOrderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_active_order_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveOrderRatingBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup. Leaving the block on a null result keeps the id of the
    // first missing view for the message after it.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.btn_save;
      // The lookup's result is cast to the declared type on assignment. A view of another class
      // under this id throws ClassCastException rather than returning null.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.inputCommentCompany;
      DotsEditText inputCommentCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentCompany == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.inputCommentCourier;
      DotsEditText inputCommentCourier = ViewBindings.findChildViewById(rootView, id);
      if (inputCommentCourier == null) {
        break missingId;
      }

      id = R.id.layout_company;
      LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_courier;
      LinearLayout layoutCourier = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourier == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_input_company;
      LinearLayout layoutInputCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputCompany == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_input_courier;
      LinearLayout layoutInputCourier = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputCourier == null) {
        break missingId;
      }

      // Rating bars are checked after every layout container, so a missing rating bar is reported
      // only when all earlier views were found.
      id = live.dots.jacksburders.R.id.ratingBarCompany;
      SimpleRatingBar ratingBarCompany = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarCompany == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.ratingBarCourier;
      SimpleRatingBar ratingBarCourier = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarCourier == null) {
        break missingId;
      }

      // The root view itself is the rating container.
      LinearLayout ratingContainer = (LinearLayout) rootView;

      // The root cast for ratingContainer runs before these four text lookups. A root that is not
      // a LinearLayout therefore throws ClassCastException before any text view is checked.
      id = live.dots.jacksburders.R.id.text_company_name;
      DotsTextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_company_rating;
      DotsTextView textCompanyRating = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyRating == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_courier_rating;
      DotsTextView textCourierRating = ViewBindings.findChildViewById(rootView, id);
      if (textCourierRating == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_order_number;
      DotsTextView textOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNumber == null) {
        break missingId;
      }

      // This cast repeats the one already done for ratingContainer, so by this point it cannot
      // fail.
      return new LayoutActiveOrderRatingBinding((LinearLayout) rootView, btnSave,
          inputCommentCompany, inputCommentCourier, layoutCompany, layoutCourier, layoutInfo,
          layoutInputCompany, layoutInputCourier, ratingBarCompany, ratingBarCourier,
          ratingContainer, textCompanyName, textCompanyRating, textCourierRating, textOrderNumber);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
