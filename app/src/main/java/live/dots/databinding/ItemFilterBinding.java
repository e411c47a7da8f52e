/*
 * Wraps the item_filter layout, whose root view is itself a DotsFilter. inflate creates it and
 * optionally adds it to a parent, then bind casts the root. The single public filter field refers
 * to that same root object, so the binding needs no id lookups and fails only on a null or wrongly
 * typed view.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;
import live.dots.ui.common.custom.DotsFilter;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final DotsFilter rootView;

  /**
   * Same object as the private root: both fields come from one cast in bind.
   */
  @NonNull
  public final DotsFilter filter;

  private ItemFilterBinding(@NonNull DotsFilter rootView, @NonNull DotsFilter filter) {
    this.rootView = rootView;
    this.filter = filter;
  }

  @Override
  @NonNull
  public DotsFilter getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Checks rootView at runtime, since the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a DotsFilter.
    DotsFilter filter = (DotsFilter) rootView;

    return new ItemFilterBinding((DotsFilter) rootView, filter);
  }
}
