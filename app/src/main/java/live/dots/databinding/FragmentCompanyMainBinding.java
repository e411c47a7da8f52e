/*
 * Binds the company-main layout, whose root is a DrawerLayout, to typed fields for a cart button,
 * a fragment container, a NavigationView, a menu image, a menu list and two Space views. inflate
 * creates the fragment_company_main layout and passes its root to bind; bind can also take a root
 * that was inflated elsewhere. bind fills the views in order and creates an instance only when
 * each id resolves; otherwise it throws with the first id that was not found.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import live.dots.R;
import live.dots.ui.common.custom.DotsPriceButton;

/**
 * The private constructor makes bind the only way to get an instance, so no field is left null.
 */
public final class FragmentCompanyMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DotsPriceButton cartButton;

  /**
   * The same object as the root: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Space spaceAboveImage;

  @NonNull
  public final Space spaceUnderImage;

  private FragmentCompanyMainBinding(@NonNull DrawerLayout rootView,
      @NonNull DotsPriceButton cartButton, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView menuImage,
      @NonNull RecyclerView menuRecyclerView, @NonNull NavigationView navView,
      @NonNull Space spaceAboveImage, @NonNull Space spaceUnderImage) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.menuImage = menuImage;
    this.menuRecyclerView = menuRecyclerView;
    this.navView = navView;
    this.spaceAboveImage = spaceAboveImage;
    this.spaceUnderImage = spaceUnderImage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the inflated root is returned rather than the parent, and any
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_company_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views one at a time in a fixed order; the first failure leaves its id in id and
   * skips the constructor. A root that is not a DrawerLayout fails with ClassCastException once
   * cart_button has been found.
   */
  @NonNull
  public static FragmentCompanyMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.cart_button;
      DotsPriceButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // The lookup searches only the root's descendants, so the drawer, which is the root itself,
      // is obtained by a cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = live.dots.jacksburders.R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.menu_image;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.menu_recycler_view;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      // Unlike the other ids, nav_view is read from live.dots.R, the same class that supplies the
      // layout id.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.space_above_image;
      Space spaceAboveImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceAboveImage == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.space_under_image;
      Space spaceUnderImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceUnderImage == null) {
        break missingId;
      }

      // rootView and drawerLayout are both the cast root, so getRoot and drawerLayout return the
      // same view.
      return new FragmentCompanyMainBinding((DrawerLayout) rootView, cartButton, drawerLayout,
          fragmentContainer, menuImage, menuRecyclerView, navView, spaceAboveImage,
          spaceUnderImage);
    }
    // Reports the first id that was not found by its resource name, for example a
    // package:id/menu_image string when the menu image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
