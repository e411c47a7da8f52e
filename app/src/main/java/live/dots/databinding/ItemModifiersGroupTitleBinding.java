/*
 * Binds the item_modifiers_group_title layout, whose root is a single DotsTextView with no
 * children to look up; inflate builds it and bind wraps the root.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemModifiersGroupTitleBinding implements ViewBinding {
  @NonNull
  private final DotsTextView rootView;

  /**
   * The same DotsTextView as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final DotsTextView textModifiersGroupTitle;

  private ItemModifiersGroupTitleBinding(@NonNull DotsTextView rootView,
      @NonNull DotsTextView textModifiersGroupTitle) {
    this.rootView = rootView;
    this.textModifiersGroupTitle = textModifiersGroupTitle;
  }

  @Override
  @NonNull
  public DotsTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModifiersGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added through parent.addView.
   */
  @NonNull
  public static ItemModifiersGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_modifiers_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModifiersGroupTitleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". A root of any other
    // view type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DotsTextView textModifiersGroupTitle = (DotsTextView) rootView;

    return new ItemModifiersGroupTitleBinding((DotsTextView) rootView, textModifiersGroupTitle);
  }
}
