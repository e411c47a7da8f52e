/*
 * Binds item_cashback_skeleton, whose only bound view is its root LinearLayout, so there are no
 * child lookups and no missing-view error.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;

/**
 * ViewBinding для layout/item_cashback_skeleton.xml
 */
public final class ItemCashbackSkeletonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root; bind casts the root view rather than finding a child.
     */
    @NonNull
    public final LinearLayout cashbackAmountSkeleton;

    private ItemCashbackSkeletonBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cashbackAmountSkeleton) {
        this.rootView = rootView;
        this.cashbackAmountSkeleton = cashbackAmountSkeleton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashbackSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashbackSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cashback_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashbackSkeletonBinding bind(@NonNull View rootView) {
        // Explicit null check that throws with the message rootView before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here; both constructor
        // arguments are that one view.
        LinearLayout cashbackAmountSkeleton = (LinearLayout) rootView;
        return new ItemCashbackSkeletonBinding((LinearLayout) rootView, cashbackAmountSkeleton);
    }
}
