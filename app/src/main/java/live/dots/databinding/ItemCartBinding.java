/*
 * Binds the item_cart layout: a LinearLayout root holding a vertical counter and four text views.
 * inflate creates the view tree and hands its root to bind. bind uses the root as container, then
 * looks up the counter, modifiers, price, promo price and title in that order, and returns a
 * binding only when all of them are found. The first lookup that returns null ends binding with a
 * NullPointerException naming that id's resource.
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

import live.dots.R;
import live.dots.ui.common.custom.DotsTextView;
import live.dots.ui.common.custom.DotsVerticalCounter;

/**
 * ViewBinding для layout/item_cart.xml
 */
public final class ItemCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root: bind assigns the cast root view, not a child found by id.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final DotsVerticalCounter counter;

    @NonNull
    public final DotsTextView textItemModifiers;

    @NonNull
    public final DotsTextView textItemPrice;

    @NonNull
    public final DotsTextView textItemPromoPrice;

    @NonNull
    public final DotsTextView textItemTitle;

    private ItemCartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull DotsVerticalCounter counter, @NonNull DotsTextView textItemModifiers,
            @NonNull DotsTextView textItemPrice, @NonNull DotsTextView textItemPromoPrice,
            @NonNull DotsTextView textItemTitle) {
        this.rootView = rootView;
        this.container = container;
        this.counter = counter;
        this.textItemModifiers = textItemModifiers;
        this.textItemPrice = textItemPrice;
        this.textItemPromoPrice = textItemPromoPrice;
        this.textItemTitle = textItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; parent, when non-null, only
        // supplies layout parameters, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.item_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCartBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the view that was missing,
        // and the order of lookups fixes which one is reported first.
        missingId: {
            // Throws ClassCastException if the given root is not a LinearLayout, before any child
            // is searched for.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.counter;
            DotsVerticalCounter counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.text_item_modifiers;
            DotsTextView textItemModifiers = ViewBindings.findChildViewById(rootView, id);
            if (textItemModifiers == null) {
                break missingId;
            }

            // The price, promo price and title ids come from the live.dots.jacksburders R class,
            // unlike counter and modifiers.
            id = live.dots.jacksburders.R.id.text_item_price;
            DotsTextView textItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (textItemPrice == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_item_promo_price;
            DotsTextView textItemPromoPrice = ViewBindings.findChildViewById(rootView, id);
            if (textItemPromoPrice == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_item_title;
            DotsTextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (textItemTitle == null) {
                break missingId;
            }

            return new ItemCartBinding((LinearLayout) rootView, container, counter,
                    textItemModifiers, textItemPrice, textItemPromoPrice, textItemTitle);
        }
        // Only reached through a break; the message uses the resource name of the last id
        // assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
