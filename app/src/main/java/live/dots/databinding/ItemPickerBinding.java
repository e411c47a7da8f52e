/*
 * Binds the item_picker layout: inflate builds R.layout.item_picker, and bind finds a
 * DotsConfirmButton and a WheelView under the LinearLayout root, which doubles as containerLayout.
 * Either both views are found and a binding is returned, or a NullPointerException names the first
 * missing id.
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

import com.zyyoona7.wheel.WheelView;

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;

public final class ItemPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final WheelView picker;

  private ItemPickerBinding(@NonNull LinearLayout rootView, @NonNull DotsConfirmButton button,
      @NonNull LinearLayout containerLayout, @NonNull WheelView picker) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.picker = picker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The button id is taken from com.facebook.R, so the lookup matches only if the inflated
      // layout's button carries that integer id.
      id = com.facebook.R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast follows the button lookup, so a missing button is reported before a wrong root
      // type could throw ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.picker;
      WheelView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      return new ItemPickerBinding((LinearLayout) rootView, button, containerLayout, picker);
    }
    // id here is either the button id or the picker id, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
