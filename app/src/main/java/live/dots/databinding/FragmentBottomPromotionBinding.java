/*
 * Binds fragment_bottom_promotion, whose root is a NestedScrollView rather than a LinearLayout, so
 * getRoot and containerLayout use that type. It holds a DotsConfirmButton, a plain ImageView, a
 * RoundedImageView and two DotsTextViews. As in the sibling bindings, inflate leads into bind,
 * which checks five children and throws a NullPointerException naming the first one absent.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentBottomPromotionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DotsConfirmButton button;

  /**
   * The root view itself, cast in bind, not a separate child.
   */
  @NonNull
  public final NestedScrollView containerLayout;

  @NonNull
  public final ImageView imgPercent;

  @NonNull
  public final RoundedImageView imgPromotion;

  @NonNull
  public final DotsTextView textPromoDescription;

  @NonNull
  public final DotsTextView textPromoTitle;

  private FragmentBottomPromotionBinding(@NonNull NestedScrollView rootView,
      @NonNull DotsConfirmButton button, @NonNull NestedScrollView containerLayout,
      @NonNull ImageView imgPercent, @NonNull RoundedImageView imgPromotion,
      @NonNull DotsTextView textPromoDescription, @NonNull DotsTextView textPromoTitle) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.imgPercent = imgPercent;
    this.imgPromotion = imgPromotion;
    this.textPromoDescription = textPromoDescription;
    this.textPromoTitle = textPromoTitle;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView so callers need no cast of their own.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the root cast, so a missing button produces the
      // NullPointerException even when the root is also of the wrong type.
      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a NestedScrollView.
      NestedScrollView containerLayout = (NestedScrollView) rootView;

      id = R.id.img_percent;
      // Typed as plain ImageView, so any ImageView subclass under img_percent passes.
      ImageView imgPercent = ViewBindings.findChildViewById(rootView, id);
      if (imgPercent == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      RoundedImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.text_promo_description;
      DotsTextView textPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPromoDescription == null) {
        break missingId;
      }

      id = R.id.text_promo_title;
      DotsTextView textPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromoTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast root is passed as both rootView and containerLayout.
      return new FragmentBottomPromotionBinding((NestedScrollView) rootView, button, containerLayout,
          imgPercent, imgPromotion, textPromoDescription, textPromoTitle);
    }
    // For example, with text_promo_title absent, id still holds R.id.text_promo_title and the
    // message ends with its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
