/*
 * Binds fragment_bottom_item, whose LinearLayout root holds an item image with a count label,
 * title and description texts, three LinearLayout sections (layout_modifiers,
 * layout_nutritional_value, layout_promotions), three RecyclerViews and several further text
 * views. The field types mix the library RoundedImageView, plain TextViews and the custom Dots
 * widgets, and each field's type is what bind casts its lookup to. Inflation feeds bind, which
 * checks fourteen child IDs in a fixed order. It either returns a binding holding all of them or
 * throws a NullPointerException for the first one absent.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import live.dots.R;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsTextView;

/**
 * Instances exist only through bind, because the constructor is private, so no field is ever null.
 */
public final class FragmentBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final DotsDividerView dividingView;

  /**
   * RoundedImageView comes from an external library; the layout must declare this child with that
   * class or one extending it, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgItem;

  /**
   * Declared as a plain TextView, so any TextView subclass under the ID img_item_count is
   * accepted.
   */
  @NonNull
  public final TextView imgItemCount;

  /**
   * Unlike containerLayout, these three LinearLayouts are separate children found by ID, not the
   * root.
   */
  @NonNull
  public final LinearLayout layoutModifiers;

  @NonNull
  public final LinearLayout layoutNutritionalValue;

  @NonNull
  public final LinearLayout layoutPromotions;

  /**
   * bind searches only this layout's tree, so the ID recycler_view resolves to the view inside
   * this layout even if other layouts use the same ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewNutrient;

  @NonNull
  public final RecyclerView recyclerViewPromo;

  @NonNull
  public final TextView textItemCount;

  @NonNull
  public final DotsTextView textItemDescription;

  @NonNull
  public final DotsTextView textItemTitle;

  @NonNull
  public final DotsTextView textNutritionalValue;

  @NonNull
  public final TextView textPromoImg;

  /**
   * Only stores references; checking has already been done in bind.
   */
  private FragmentBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull DotsDividerView dividingView,
      @NonNull RoundedImageView imgItem, @NonNull TextView imgItemCount,
      @NonNull LinearLayout layoutModifiers, @NonNull LinearLayout layoutNutritionalValue,
      @NonNull LinearLayout layoutPromotions, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewNutrient, @NonNull RecyclerView recyclerViewPromo,
      @NonNull TextView textItemCount, @NonNull DotsTextView textItemDescription,
      @NonNull DotsTextView textItemTitle, @NonNull DotsTextView textNutritionalValue,
      @NonNull TextView textPromoImg) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dividingView = dividingView;
    this.imgItem = imgItem;
    this.imgItemCount = imgItemCount;
    this.layoutModifiers = layoutModifiers;
    this.layoutNutritionalValue = layoutNutritionalValue;
    this.layoutPromotions = layoutPromotions;
    this.recyclerView = recyclerView;
    this.recyclerViewNutrient = recyclerViewNutrient;
    this.recyclerViewPromo = recyclerViewPromo;
    this.textItemCount = textItemCount;
    this.textItemDescription = textItemDescription;
    this.textItemTitle = textItemTitle;
    this.textNutritionalValue = textNutritionalValue;
    this.textPromoImg = textPromoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are ignored until the caller adds it to a
   * container with its own layout params.
   */
  @NonNull
  public static FragmentBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done separately so the method returns the
    // binding in both cases, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked, so after a break it identifies the missing view.
    int id;
    missingId: {
      // The root is cast first here, so a root of the wrong type throws ClassCastException before
      // the lookups start.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.dividing_view;
      // findChildViewById returns null rather than throwing when no descendant has this ID, which
      // the next line turns into a break.
      DotsDividerView dividingView = ViewBindings.findChildViewById(rootView, id);
      if (dividingView == null) {
        break missingId;
      }

      id = R.id.img_item;
      RoundedImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.img_item_count;
      // Assigning to a typed local means a view of an unrelated class under this ID throws
      // ClassCastException instead of breaking out.
      TextView imgItemCount = ViewBindings.findChildViewById(rootView, id);
      if (imgItemCount == null) {
        break missingId;
      }

      id = R.id.layout_modifiers;
      LinearLayout layoutModifiers = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifiers == null) {
        break missingId;
      }

      id = R.id.layout_nutritional_value;
      LinearLayout layoutNutritionalValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutNutritionalValue == null) {
        break missingId;
      }

      id = R.id.layout_promotions;
      LinearLayout layoutPromotions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotions == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup order decides which ID is reported: if both recycler_view and text_promo_img
      // are absent, the message names recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_nutrient;
      RecyclerView recyclerViewNutrient = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNutrient == null) {
        break missingId;
      }

      id = R.id.recycler_view_promo;
      RecyclerView recyclerViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPromo == null) {
        break missingId;
      }

      id = R.id.text_item_count;
      TextView textItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textItemCount == null) {
        break missingId;
      }

      id = R.id.text_item_description;
      DotsTextView textItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textItemDescription == null) {
        break missingId;
      }

      id = R.id.text_item_title;
      DotsTextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTitle == null) {
        break missingId;
      }

      id = R.id.text_nutritional_value;
      DotsTextView textNutritionalValue = ViewBindings.findChildViewById(rootView, id);
      if (textNutritionalValue == null) {
        break missingId;
      }

      id = R.id.text_promo_img;
      TextView textPromoImg = ViewBindings.findChildViewById(rootView, id);
      if (textPromoImg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is passed as both rootView and
      // containerLayout.
      return new FragmentBottomItemBinding((LinearLayout) rootView, containerLayout, dividingView,
          imgItem, imgItemCount, layoutModifiers, layoutNutritionalValue, layoutPromotions,
          recyclerView, recyclerViewNutrient, recyclerViewPromo, textItemCount, textItemDescription,
          textItemTitle, textNutritionalValue, textPromoImg);
    }
    // The message ends with the qualified resource name, for example that of text_item_title when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
