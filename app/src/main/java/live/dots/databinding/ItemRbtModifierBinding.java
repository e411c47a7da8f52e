/*
 * Binds the modifier item layout, which has a FrameLayout root. inflate builds the view tree from
 * R.layout.item_rbt_modifier and passes it to bind. bind looks up the radio button, the price row,
 * the plus and price texts and the title text by id, and keeps them in final fields. Because bind
 * either fills every field or throws, callers get no binding with a null view.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import live.dots.R;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemRbtModifierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final MaterialRadioButton rbtModifier;

  @NonNull
  public final TextView textPlusSymbol;

  @NonNull
  public final TextView textPriceMonoModifier;

  @NonNull
  public final DotsTextView textTitleMonoModifier;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemRbtModifierBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutPrice, @NonNull MaterialRadioButton rbtModifier,
      @NonNull TextView textPlusSymbol, @NonNull TextView textPriceMonoModifier,
      @NonNull DotsTextView textTitleMonoModifier) {
    this.rootView = rootView;
    this.layoutPrice = layoutPrice;
    this.rbtModifier = rbtModifier;
    this.textPlusSymbol = textPlusSymbol;
    this.textPriceMonoModifier = textPriceMonoModifier;
    this.textTitleMonoModifier = textTitleMonoModifier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRbtModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only supplies layout params and the
   * inflater does not attach the view. The view is added here when attachToParent is true. That
   * case needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ItemRbtModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rbt_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRbtModifierBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup returns null and the block is left, id
    // still holds the first missing view's id, which becomes its resource name in the exception
    // message.
    int id;
    missingId: {
      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.rbt_modifier;
      MaterialRadioButton rbtModifier = ViewBindings.findChildViewById(rootView, id);
      if (rbtModifier == null) {
        break missingId;
      }

      id = R.id.text_plus_symbol;
      TextView textPlusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textPlusSymbol == null) {
        break missingId;
      }

      id = R.id.text_price_mono_modifier;
      TextView textPriceMonoModifier = ViewBindings.findChildViewById(rootView, id);
      if (textPriceMonoModifier == null) {
        break missingId;
      }

      id = R.id.text_title_mono_modifier;
      DotsTextView textTitleMonoModifier = ViewBindings.findChildViewById(rootView, id);
      if (textTitleMonoModifier == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemRbtModifierBinding((FrameLayout) rootView, layoutPrice, rbtModifier,
          textPlusSymbol, textPriceMonoModifier, textTitleMonoModifier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
