/*
 * Binds item_cashback_history: a LinearLayout root with two text views, one for the cashback count
 * and one for order info. inflate passes the inflated root to bind, which uses the root as
 * container and looks up the two children in order. If either is missing, a NullPointerException
 * names its id.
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

/**
 * ViewBinding для layout/item_cashback_history.xml
 */
public final class ItemCashbackHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same instance as rootView: bind casts the root instead of searching for a child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final DotsTextView textCashbackCount;

    @NonNull
    public final DotsTextView textOrderInfo;

    private ItemCashbackHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull DotsTextView textCashbackCount,
            @NonNull DotsTextView textOrderInfo) {
        this.rootView = rootView;
        this.container = container;
        this.textCashbackCount = textCashbackCount;
        this.textOrderInfo = textOrderInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, is returned and can be passed to
        // bind.
        View root = inflater.inflate(R.layout.item_cashback_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashbackHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, after a break, it identifies the view that was not
        // found.
        missingId: {
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.text_cashback_count;
            DotsTextView textCashbackCount = ViewBindings.findChildViewById(rootView, id);
            if (textCashbackCount == null) {
                break missingId;
            }

            id = R.id.text_order_info;
            DotsTextView textOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (textOrderInfo == null) {
                break missingId;
            }

            return new ItemCashbackHistoryBinding((LinearLayout) rootView, container,
                    textCashbackCount, textOrderInfo);
        }
        // Only reached when a lookup returned null; the resource name of that id goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
