/*
 * Binds item_cashback_history_skeleton: a LinearLayout root containing two placeholder views. bind
 * uses the root as containerTransactionSkeleton and looks up the count placeholder, then the text
 * placeholder. Both ids come from the live.dots.jacksburders R class. A missing placeholder stops
 * binding with a NullPointerException naming its id.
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

/**
 * ViewBinding для layout/item_cashback_history_skeleton.xml
 */
public final class ItemCashbackHistorySkeletonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerTransactionSkeleton;

    /**
     * Typed as plain View, so a view of any class with this id is accepted without a cast failure.
     */
    @NonNull
    public final View countTransactionSkeleton;

    @NonNull
    public final View textTransactionSkeleton;

    private ItemCashbackHistorySkeletonBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerTransactionSkeleton,
            @NonNull View countTransactionSkeleton, @NonNull View textTransactionSkeleton) {
        this.rootView = rootView;
        this.containerTransactionSkeleton = containerTransactionSkeleton;
        this.countTransactionSkeleton = countTransactionSkeleton;
        this.textTransactionSkeleton = textTransactionSkeleton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashbackHistorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashbackHistorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; parent, when given, only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.item_cashback_history_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashbackHistorySkeletonBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so a break leaves id pointing at the
        // placeholder that was absent.
        missingId: {
            // The root is both the container and the rootView field; a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout containerTransactionSkeleton = (LinearLayout) rootView;

            // This id and the next are read from live.dots.jacksburders.R, so the layout must use
            // ids from that R class.
            id = live.dots.jacksburders.R.id.count_transaction_skeleton;
            View countTransactionSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (countTransactionSkeleton == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_transaction_skeleton;
            View textTransactionSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textTransactionSkeleton == null) {
                break missingId;
            }

            return new ItemCashbackHistorySkeletonBinding((LinearLayout) rootView,
                    containerTransactionSkeleton, countTransactionSkeleton, textTransactionSkeleton);
        }
        // getResourceName gives the readable name of the missing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
