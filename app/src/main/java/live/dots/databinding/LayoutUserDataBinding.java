/*
 * Binds the user data form layout, whose LinearLayout root holds four DotsEditText inputs for
 * name, note, phone and quantity. inflate builds the tree from layout_user_data and passes the
 * root to bind, which finds each input by ID and throws, naming the first one missing.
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

public final class LayoutUserDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to this field rather than searching for it.
   */
  @NonNull
  public final LinearLayout containerUserData;

  @NonNull
  public final DotsEditText inputName;

  @NonNull
  public final DotsEditText inputNote;

  @NonNull
  public final DotsEditText inputPhone;

  @NonNull
  public final DotsEditText inputQuantity;

  private LayoutUserDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerUserData, @NonNull DotsEditText inputName,
      @NonNull DotsEditText inputNote, @NonNull DotsEditText inputPhone,
      @NonNull DotsEditText inputQuantity) {
    this.rootView = rootView;
    this.containerUserData = containerUserData;
    this.inputName = inputName;
    this.inputNote = inputNote;
    this.inputPhone = inputPhone;
    this.inputQuantity = inputQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after an unattached inflate keeps the binding bound to the inflated root
    // rather than to the parent.
    View root = inflater.inflate(R.layout.layout_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, since findChildViewById searches only children and
      // cannot return the root; the cast throws ClassCastException for a root of another type.
      LinearLayout containerUserData = (LinearLayout) rootView;

      // Every input ID here comes from live.dots.jacksburders.R.
      id = live.dots.jacksburders.R.id.input_name;
      DotsEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_note;
      DotsEditText inputNote = ViewBindings.findChildViewById(rootView, id);
      if (inputNote == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_phone;
      DotsEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_quantity;
      DotsEditText inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      return new LayoutUserDataBinding((LinearLayout) rootView, containerUserData, inputName,
          inputNote, inputPhone, inputQuantity);
    }
    // Only a break reaches this point, with id left at the failed lookup, so a missing input_phone
    // is reported by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
