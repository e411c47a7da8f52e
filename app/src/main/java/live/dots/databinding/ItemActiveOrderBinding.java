/*
 * Holds typed references to the views of the item_active_order layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or they call bind directly on a root that is already inflated. bind looks up each
 * required child by id in a fixed order and wraps the included rating section in its own
 * LayoutActiveOrderRatingBinding. Only then does it call the private constructor, so every public
 * field of a returned object is set. A lookup that returns null stops binding with a
 * NullPointerException naming the resource of the first missing id.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsAnimationView;
import live.dots.ui.common.custom.DotsDetailsButton;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

/**
 * ViewBinding для layout/item_active_order.xml
 */
public final class ItemActiveOrderBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; the cast in bind makes it the same object
     * as container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DotsImageView background;

    @NonNull
    public final DotsDetailsButton buttonAddCommentToOrder;

    @NonNull
    public final DotsDetailsButton buttonCancelOrder;

    @NonNull
    public final DotsDetailsButton buttonCourierOnMap;

    @NonNull
    public final DotsDetailsButton buttonDetails;

    @NonNull
    public final DotsDetailsButton buttonOnlinePayment;

    @NonNull
    public final DotsDetailsButton buttonSupport;

    /**
     * Not looked up by id: bind casts the root view itself, so container and getRoot() refer to
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Space horizontalSpace;

    /**
     * Its id is read from a different R class than most other views here; see the lookup in bind.
     */
    @NonNull
    public final DotsAnimationView image;

    @NonNull
    public final ImageView imgDone;

    @NonNull
    public final ImageView imgDone1;

    /**
     * A nested binding for the included rating section rather than a plain View, so that section's
     * own children are reached through this field.
     */
    @NonNull
    public final LayoutActiveOrderRatingBinding layoutRating;

    @NonNull
    public final DotsTextView textCompanyName;

    @NonNull
    public final DotsTextView textExpectedTime;

    @NonNull
    public final DotsTextView textOrderNumber;

    @NonNull
    public final DotsTextView textOrderPrice;

    @NonNull
    public final TextView textOrderStatus;

    @NonNull
    public final DotsTextView textStatus;

    @NonNull
    public final DotsTextView textTimeLeft;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument
     * once all its lookups succeed.
     */
    private ItemActiveOrderBinding(@NonNull LinearLayout rootView,
            @NonNull DotsImageView background, @NonNull DotsDetailsButton buttonAddCommentToOrder,
            @NonNull DotsDetailsButton buttonCancelOrder,
            @NonNull DotsDetailsButton buttonCourierOnMap, @NonNull DotsDetailsButton buttonDetails,
            @NonNull DotsDetailsButton buttonOnlinePayment, @NonNull DotsDetailsButton buttonSupport,
            @NonNull LinearLayout container, @NonNull Space horizontalSpace,
            @NonNull DotsAnimationView image, @NonNull ImageView imgDone,
            @NonNull ImageView imgDone1, @NonNull LayoutActiveOrderRatingBinding layoutRating,
            @NonNull DotsTextView textCompanyName, @NonNull DotsTextView textExpectedTime,
            @NonNull DotsTextView textOrderNumber, @NonNull DotsTextView textOrderPrice,
            @NonNull TextView textOrderStatus, @NonNull DotsTextView textStatus,
            @NonNull DotsTextView textTimeLeft) {
        this.rootView = rootView;
        this.background = background;
        this.buttonAddCommentToOrder = buttonAddCommentToOrder;
        this.buttonCancelOrder = buttonCancelOrder;
        this.buttonCourierOnMap = buttonCourierOnMap;
        this.buttonDetails = buttonDetails;
        this.buttonOnlinePayment = buttonOnlinePayment;
        this.buttonSupport = buttonSupport;
        this.container = container;
        this.horizontalSpace = horizontalSpace;
        this.image = image;
        this.imgDone = imgDone;
        this.imgDone1 = imgDone1;
        this.layoutRating = layoutRating;
        this.textCompanyName = textCompanyName;
        this.textExpectedTime = textExpectedTime;
        this.textOrderNumber = textOrderNumber;
        this.textOrderPrice = textOrderPrice;
        this.textOrderStatus = textOrderStatus;
        this.textStatus = textStatus;
        this.textTimeLeft = textTimeLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): there is no parent to resolve layout parameters
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root and not
        // parent; parent, when given, only supplies layout parameters, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.item_active_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even when root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemActiveOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id and breaks out of this block on null, so after the
        // block id holds the id that failed. The return inside is reached only when every lookup
        // succeeds, and the order of lookups decides which missing view is reported.
        missingId: {
            id = R.id.background;
            // findChildViewById searches the descendants of rootView and returns null, not an
            // exception, when nothing matches; the result takes the variable's type, so a view of
            // another class with this id fails with ClassCastException.
            DotsImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.button_add_comment_to_order;
            DotsDetailsButton buttonAddCommentToOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddCommentToOrder == null) {
                break missingId;
            }

            id = R.id.button_cancel_order;
            DotsDetailsButton buttonCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelOrder == null) {
                break missingId;
            }

            id = R.id.button_courier_on_map;
            DotsDetailsButton buttonCourierOnMap = ViewBindings.findChildViewById(rootView, id);
            if (buttonCourierOnMap == null) {
                break missingId;
            }

            id = R.id.button_details;
            DotsDetailsButton buttonDetails = ViewBindings.findChildViewById(rootView, id);
            if (buttonDetails == null) {
                break missingId;
            }

            id = R.id.button_online_payment;
            DotsDetailsButton buttonOnlinePayment = ViewBindings.findChildViewById(rootView, id);
            if (buttonOnlinePayment == null) {
                break missingId;
            }

            id = R.id.button_support;
            DotsDetailsButton buttonSupport = ViewBindings.findChildViewById(rootView, id);
            if (buttonSupport == null) {
                break missingId;
            }

            // The root itself serves as container; this cast throws ClassCastException if bind is
            // given a root that is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.horizontal_space;
            Space horizontalSpace = ViewBindings.findChildViewById(rootView, id);
            if (horizontalSpace == null) {
                break missingId;
            }

            // This id is taken from a different R class than the surrounding lookups, and the view
            // in the layout must carry exactly that id to be found.
            id = com.facebook.R.id.image;
            DotsAnimationView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imgDone;
            ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
            if (imgDone == null) {
                break missingId;
            }

            id = R.id.imgDone1;
            ImageView imgDone1 = ViewBindings.findChildViewById(rootView, id);
            if (imgDone1 == null) {
                break missingId;
            }

            id = R.id.layout_rating;
            View layoutRating = ViewBindings.findChildViewById(rootView, id);
            if (layoutRating == null) {
                break missingId;
            }
            // The included layout's root goes to its own bind, which runs its own required-view
            // checks and may throw for ids inside that section.
            LayoutActiveOrderRatingBinding binding_layoutRating = LayoutActiveOrderRatingBinding.bind(layoutRating);

            // Like image, this id and text_order_number come from the live.dots.jacksburders R
            // class instead of live.dots.R.
            id = live.dots.jacksburders.R.id.text_company_name;
            DotsTextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (textCompanyName == null) {
                break missingId;
            }

            id = R.id.text_expected_time;
            DotsTextView textExpectedTime = ViewBindings.findChildViewById(rootView, id);
            if (textExpectedTime == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_order_number;
            DotsTextView textOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (textOrderNumber == null) {
                break missingId;
            }

            id = R.id.text_order_price;
            DotsTextView textOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (textOrderPrice == null) {
                break missingId;
            }

            id = R.id.text_order_status;
            TextView textOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (textOrderStatus == null) {
                break missingId;
            }

            id = R.id.text_status;
            DotsTextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.text_time_left;
            DotsTextView textTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (textTimeLeft == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so rootView and container end
            // up as the same instance.
            return new ItemActiveOrderBinding((LinearLayout) rootView, background,
                    buttonAddCommentToOrder, buttonCancelOrder, buttonCourierOnMap, buttonDetails,
                    buttonOnlinePayment, buttonSupport, container, horizontalSpace, image, imgDone,
                    imgDone1, binding_layoutRating, textCompanyName, textExpectedTime,
                    textOrderNumber, textOrderPrice, textOrderStatus, textStatus, textTimeLeft);
        }
        // Reached only through a break. getResourceName turns the failing integer id into its full
        // resource name for the message, looked up in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
