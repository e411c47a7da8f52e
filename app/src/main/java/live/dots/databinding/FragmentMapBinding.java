/*
 * Inflates the map fragment's layout and gathers typed references to its map, address list,
 * toolbar, confirm button, marker images and loading skeleton. The inflate overloads create the
 * tree and pass its root to bind. Bind looks up ten children by id in a fixed order, wraps the
 * skeleton child in its own binding, and only then builds the holder. The first lookup that fails
 * ends the search with an exception naming that id.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import live.dots.R;
import live.dots.ui.common.custom.DotsAddressToolbar;
import live.dots.ui.common.custom.DotsConfirmButton;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DotsAddressToolbar addressToolbar;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final DotsConfirmButton button;

  /**
   * The root itself, cast in bind, not a separate child view.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imgGeo;

  /**
   * Stores a nested binding for the skeleton child rather than the bare view, so the skeleton's
   * inner views are reached through it.
   */
  @NonNull
  public final LayoutSkeletonMapBinding layoutSkeleton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final RecyclerView recyclerviewAddresses;

  @NonNull
  public final LinearLayout toolbarContainer;

  private FragmentMapBinding(@NonNull FrameLayout rootView,
      @NonNull DotsAddressToolbar addressToolbar, @NonNull View backgroundView,
      @NonNull DotsConfirmButton button, @NonNull FrameLayout containerLayout,
      @NonNull View dividerView, @NonNull ImageView imgGeo,
      @NonNull LayoutSkeletonMapBinding layoutSkeleton, @NonNull MapView mapView,
      @NonNull ImageView marker, @NonNull RecyclerView recyclerviewAddresses,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.addressToolbar = addressToolbar;
    this.backgroundView = backgroundView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.imgGeo = imgGeo;
    this.layoutSkeleton = layoutSkeleton;
    this.mapView = mapView;
    this.marker = marker;
    this.recyclerviewAddresses = recyclerviewAddresses;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, so addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Example: if address_toolbar is found but background_view is not, id still holds
    // R.id.background_view when the block is left, so the message names background_view and the
    // later ids are never checked.
    missingId: {
      id = R.id.address_toolbar;
      DotsAddressToolbar addressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addressToolbar == null) {
        break missingId;
      }

      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing child among those is reported before a
      // root of the wrong type would raise a ClassCastException here.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.img_geo;
      ImageView imgGeo = ViewBindings.findChildViewById(rootView, id);
      if (imgGeo == null) {
        break missingId;
      }

      id = R.id.layout_skeleton;
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a found view.
      LayoutSkeletonMapBinding binding_layoutSkeleton = LayoutSkeletonMapBinding.bind(layoutSkeleton);

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.recyclerview_addresses;
      RecyclerView recyclerviewAddresses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAddresses == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new FragmentMapBinding((FrameLayout) rootView, addressToolbar, backgroundView, button,
          containerLayout, dividerView, imgGeo, binding_layoutSkeleton, mapView, marker,
          recyclerviewAddresses, toolbarContainer);
    }
    // Reached only through a break; id is the last value assigned, which is the lookup that
    // failed, and getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
