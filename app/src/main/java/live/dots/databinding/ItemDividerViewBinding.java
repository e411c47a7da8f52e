/*
 * Wraps the item_divider_view layout, whose root is itself a DotsDividerView and has no child
 * views to bind. inflate creates it, optionally adds it to a parent, and bind casts the root into
 * the binding.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;
import live.dots.ui.common.custom.DotsDividerView;

public final class ItemDividerViewBinding implements ViewBinding {
  @NonNull
  private final DotsDividerView rootView;

  private ItemDividerViewBinding(@NonNull DotsDividerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DotsDividerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDividerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemDividerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_divider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDividerViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this explicit check turns a null
    // argument into a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a DotsDividerView.
    return new ItemDividerViewBinding((DotsDividerView) rootView);
  }
}
