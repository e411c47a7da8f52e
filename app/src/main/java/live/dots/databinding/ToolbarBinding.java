/*
 * Binds the toolbar layout, giving typed access to its app bar, toolbar, content area, buttons,
 * notification icon and two text labels under a ConstraintLayout root. inflate builds the tree
 * from the toolbar layout and passes its root to bind. bind resolves the eight children by ID in
 * field order and returns a binding only when all are found; otherwise it throws a
 * NullPointerException with the resource name of the first missing one.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import live.dots.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarGeneral;

  @NonNull
  public final ImageButton btnBackToolbar;

  @NonNull
  public final ImageButton btnEndToolbar;

  @NonNull
  public final ImageView itemMenuNotification;

  @NonNull
  public final TextView textCompanyName;

  @NonNull
  public final TextView textTitleToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContent;

  /**
   * Private: the only caller is bind, which passes the root and the eight children it has already
   * checked for null.
   */
  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbarGeneral,
      @NonNull ImageButton btnBackToolbar, @NonNull ImageButton btnEndToolbar,
      @NonNull ImageView itemMenuNotification, @NonNull TextView textCompanyName,
      @NonNull TextView textTitleToolbar, @NonNull MaterialToolbar toolbar,
      @NonNull ConstraintLayout toolbarContent) {
    this.rootView = rootView;
    this.appbarGeneral = appbarGeneral;
    this.btnBackToolbar = btnBackToolbar;
    this.btnEndToolbar = btnEndToolbar;
    this.itemMenuNotification = itemMenuNotification;
    this.textCompanyName = textCompanyName;
    this.textTitleToolbar = textTitleToolbar;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result has no parent and gets no
    // layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself; if parent were
    // attached here, the parent would be returned and bind would wrap the wrong view.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; the labelled block leaves it at the failed one when a
    // lookup returns null.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.appbar_general;
      // findChildViewById searches below the root, so a view whose ID matches only the root itself
      // is not found.
      AppBarLayout appbarGeneral = ViewBindings.findChildViewById(rootView, id);
      if (appbarGeneral == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.btn_back_toolbar;
      ImageButton btnBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.btn_end_toolbar;
      ImageButton btnEndToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnEndToolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.item_menu_notification;
      ImageView itemMenuNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuNotification == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_company_name;
      TextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_title_toolbar;
      TextView textTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textTitleToolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar_content;
      ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ToolbarBinding((ConstraintLayout) rootView, appbarGeneral, btnBackToolbar,
          btnEndToolbar, itemMenuNotification, textCompanyName, textTitleToolbar, toolbar,
          toolbarContent);
    }
    // For instance, if btn_end_toolbar is absent, the first two lookups pass, id holds its ID, and
    // getResourceName supplies the name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
