/*
 * Binds the item_badge layout, whose only view is its root TextView, so binding needs no lookup by
 * id and cannot report a missing child.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;

/**
 * ViewBinding для layout/item_badge.xml
 */
public final class ItemBadgeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textBadge;

    private ItemBadgeBinding(@NonNull TextView rootView, @NonNull TextView textBadge) {
        this.rootView = rootView;
        this.textBadge = textBadge;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout root itself is returned; it is attached by hand
        // when requested.
        View root = inflater.inflate(R.layout.item_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBadgeBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException carrying the message rootView before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // textBadge is the root itself, so both fields hold one TextView; a root of any other
        // class throws ClassCastException here.
        TextView textBadge = (TextView) rootView;
        return new ItemBadgeBinding((TextView) rootView, textBadge);
    }
}
