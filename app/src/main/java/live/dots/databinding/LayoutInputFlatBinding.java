/*
 * Binds the flat-input layout, a LinearLayout root with two DotsEditText fields, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up both fields by
 * id and throws a NullPointerException naming the first missing one.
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
import live.dots.ui.common.custom.DotsEditText;

public final class LayoutInputFlatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsEditText inputFlat;

  @NonNull
  public final DotsEditText inputStage;

  /**
   * Same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout layoutFlat;

  private LayoutInputFlatBinding(@NonNull LinearLayout rootView, @NonNull DotsEditText inputFlat,
      @NonNull DotsEditText inputStage, @NonNull LinearLayout layoutFlat) {
    this.rootView = rootView;
    this.inputFlat = inputFlat;
    this.inputStage = inputStage;
    this.layoutFlat = layoutFlat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. It is attached to parent
    // afterwards only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputFlatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids use the names inputFlat and inputStage. inputFlat is checked first, so if both
      // are missing the message names inputFlat.
      id = live.dots.jacksburders.R.id.inputFlat;
      DotsEditText inputFlat = ViewBindings.findChildViewById(rootView, id);
      if (inputFlat == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.inputStage;
      DotsEditText inputStage = ViewBindings.findChildViewById(rootView, id);
      if (inputStage == null) {
        break missingId;
      }

      // Never missing, since it is the root itself; throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layoutFlat = (LinearLayout) rootView;

      return new LayoutInputFlatBinding((LinearLayout) rootView, inputFlat, inputStage, layoutFlat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
