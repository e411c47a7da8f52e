/*
 * Binds the company-map layout, whose root is a LinearLayout, to typed fields for a toolbar, a
 * MapView and a plain View named layoutPlug. inflate creates fragment_company_map and passes the
 * root to bind, which casts the root, looks up the three children in turn, and throws naming the
 * first id it cannot find.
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

import com.google.android.gms.maps.MapView;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;

/**
 * Built only through bind, so all four public fields refer to views that were found.
 */
public final class FragmentCompanyMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final View layoutPlug;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentCompanyMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull View layoutPlug, @NonNull MapView mapView,
      @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutPlug = layoutPlug;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching, so the inflated root is returned and attaching, when requested,
    // is done explicitly.
    View root = inflater.inflate(R.layout.fragment_company_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = live.dots.jacksburders.R.id.layout_plug;
      // Typed as a plain View, so whatever view carries this id is accepted.
      View layoutPlug = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlug == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // containerLayout and the rootView argument are both the cast root, so getRoot and
      // containerLayout return the same view.
      return new FragmentCompanyMapBinding((LinearLayout) rootView, containerLayout, layoutPlug,
          mapView, toolbar);
    }
    // id holds the id of the lookup that failed, which is layout_plug, mapView or toolbar,
    // depending on which view was first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
