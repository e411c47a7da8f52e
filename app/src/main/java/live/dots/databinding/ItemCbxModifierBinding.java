/*
 * Binds a checkbox row layout made of a checkbox, a counter, a plus sign, a price label and a
 * title, and exposes each as a final field. Callers either inflate item_cbx_modifier through one
 * of the two inflate methods or hand an inflated root to bind. Both paths end in bind, which looks
 * up each child by id and builds the object only when all five are found. If any child is missing,
 * bind throws instead of returning a partial binding.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import live.dots.R;
import live.dots.ui.common.custom.DotsModifierCounter;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemCbxModifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbxModifier;

  @NonNull
  public final DotsModifierCounter counter;

  @NonNull
  public final TextView textPlusSymbol;

  @NonNull
  public final TextView textPriceMultiModifier;

  @NonNull
  public final DotsTextView textTitleMultiModifier;

  /**
   * Private, so bind is the only way to get an instance, and every field passed here has already
   * been null-checked there.
   */
  private ItemCbxModifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbxModifier, @NonNull DotsModifierCounter counter,
      @NonNull TextView textPlusSymbol, @NonNull TextView textPriceMultiModifier,
      @NonNull DotsTextView textTitleMultiModifier) {
    this.rootView = rootView;
    this.cbxModifier = cbxModifier;
    this.counter = counter;
    this.textPlusSymbol = textPlusSymbol;
    this.textPriceMultiModifier = textPriceMultiModifier;
    this.textTitleMultiModifier = textTitleMultiModifier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemCbxModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbxModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned root is the item itself and not
    // the parent; attaching is done by hand afterwards. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_cbx_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbxModifierBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id holding the first child
    // that was not found. Lookups run in field order, so with both counter and title absent the
    // error names counter.
    missingId: {
      id = R.id.cbx_modifier;
      MaterialCheckBox cbxModifier = ViewBindings.findChildViewById(rootView, id);
      if (cbxModifier == null) {
        break missingId;
      }

      id = R.id.counter;
      DotsModifierCounter counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.text_plus_symbol;
      TextView textPlusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textPlusSymbol == null) {
        break missingId;
      }

      id = R.id.text_price_multi_modifier;
      TextView textPriceMultiModifier = ViewBindings.findChildViewById(rootView, id);
      if (textPriceMultiModifier == null) {
        break missingId;
      }

      id = R.id.text_title_multi_modifier;
      DotsTextView textTitleMultiModifier = ViewBindings.findChildViewById(rootView, id);
      if (textTitleMultiModifier == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemCbxModifierBinding((ConstraintLayout) rootView, cbxModifier, counter,
          textPlusSymbol, textPriceMultiModifier, textTitleMultiModifier);
    }
    // Turns the numeric id into its resource name for the message, for example a missing counter
    // gives a text ending in "id/counter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
