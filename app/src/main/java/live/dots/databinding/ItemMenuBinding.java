/*
 * Binds the item_menu layout: inflate builds the tree from R.layout.item_menu, and bind finds the
 * image and title views below the root. It returns a binding, or throws naming the first id it
 * could not find. The LinearLayout root doubles as itemMenuContainer.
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
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsImageView imgMenu;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout itemMenuContainer;

  @NonNull
  public final DotsTextView textTitle;

  private ItemMenuBinding(@NonNull LinearLayout rootView, @NonNull DotsImageView imgMenu,
      @NonNull LinearLayout itemMenuContainer, @NonNull DotsTextView textTitle) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.itemMenuContainer = itemMenuContainer;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent makes parent.addView throw
   * NullPointerException.
   */
  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order, img_menu and then text_title. If both are missing, only
    // img_menu is reported, because the first break ends the block.
    missingId: {
      id = R.id.img_menu;
      DotsImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      // The cast comes after the img_menu lookup, so when img_menu is missing the error is the
      // missing-view message and not a ClassCastException, even if the root has the wrong type.
      LinearLayout itemMenuContainer = (LinearLayout) rootView;

      // This id is taken from live.dots.jacksburders.R, not live.dots.R.
      id = live.dots.jacksburders.R.id.text_title;
      DotsTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemMenuBinding((LinearLayout) rootView, imgMenu, itemMenuContainer, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
