/*
 * Binds item_cashback_amount: a ConstraintLayout root with three text views for balance, info and
 * rate. bind treats the root as container and finds the three children in that order, so getRoot()
 * and container return the same view. Any missing child stops binding with a NullPointerException
 * that names its id, and a root of the wrong class fails at the first cast.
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

import live.dots.R;
import live.dots.ui.common.custom.DotsTextView;

/**
 * ViewBinding для layout/item_cashback_amount.xml
 */
public final class ItemCashbackAmountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Identical to rootView, since bind fills it by casting the root rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DotsTextView textCashbackBalance;

    @NonNull
    public final DotsTextView textCashbackInfo;

    @NonNull
    public final DotsTextView textCashbackRate;

    private ItemCashbackAmountBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull DotsTextView textCashbackBalance,
            @NonNull DotsTextView textCashbackInfo, @NonNull DotsTextView textCashbackRate) {
        this.rootView = rootView;
        this.container = container;
        this.textCashbackBalance = textCashbackBalance;
        this.textCashbackInfo = textCashbackInfo;
        this.textCashbackRate = textCashbackRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashbackAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashbackAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; when attachToParent is true
        // it is added to parent just after.
        View root = inflater.inflate(R.layout.item_cashback_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashbackAmountBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding that lookup's id,
        // which the code after the block reports.
        missingId: {
            // ClassCastException here if the given root is not a ConstraintLayout, before any
            // child lookup runs.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.text_cashback_balance;
            DotsTextView textCashbackBalance = ViewBindings.findChildViewById(rootView, id);
            if (textCashbackBalance == null) {
                break missingId;
            }

            id = R.id.text_cashback_info;
            DotsTextView textCashbackInfo = ViewBindings.findChildViewById(rootView, id);
            if (textCashbackInfo == null) {
                break missingId;
            }

            id = R.id.text_cashback_rate;
            DotsTextView textCashbackRate = ViewBindings.findChildViewById(rootView, id);
            if (textCashbackRate == null) {
                break missingId;
            }

            return new ItemCashbackAmountBinding((ConstraintLayout) rootView, container,
                    textCashbackBalance, textCashbackInfo, textCashbackRate);
        }
        // getResourceName converts the integer id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
