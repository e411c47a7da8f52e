/*
 * Turns the order tracking layout into one object with typed references to its views. inflate
 * builds the tree from the layout resource and passes it to bind. A caller can also pass an
 * existing tree straight to bind. bind looks up the placeholder layout, the MapView and the
 * toolbar by id, and builds the holder only if all three exist.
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

public final class FragmentOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the very same LinearLayout as rootView, since bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout layoutPlug;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentOrderTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout layoutPlug,
      @NonNull MapView mapView, @NonNull DotsGeneralToolbar toolbar) {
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
  public static FragmentOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_tracking, parent, false);
    // Attaching needs a non-null parent: with a null parent and true, addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTrackingBinding bind(@NonNull View rootView) {
    LinearLayout rootView2 = (LinearLayout) rootView;

    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id, which the message below reports.
    missingId: {
      id = live.dots.jacksburders.R.id.layout_plug;
      LinearLayout layoutPlug = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentOrderTrackingBinding((LinearLayout) rootView, rootView2, layoutPlug,
          mapView, toolbar);
    }
    // Reached only after a break. It turns the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
