/*
 * Wraps the layout_dialog tree, a LinearLayout root with title, message, positive button and
 * negative button DotsTextView children. bind reuses the root as dialogContainer, then resolves
 * the four child ids in order and throws, naming the first absent id, if any is missing. The
 * inflate overloads inflate the layout and delegate to bind.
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
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final DotsTextView dialogMessage;

  @NonNull
  public final DotsTextView dialogNegativeButton;

  @NonNull
  public final DotsTextView dialogPositiveButton;

  @NonNull
  public final DotsTextView dialogTitle;

  private LayoutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogContainer, @NonNull DotsTextView dialogMessage,
      @NonNull DotsTextView dialogNegativeButton, @NonNull DotsTextView dialogPositiveButton,
      @NonNull DotsTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.dialogMessage = dialogMessage;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before id is first assigned; no break can occur until after an assignment,
      // so the exception path always has an id, while a non-LinearLayout root throws
      // ClassCastException before any lookup.
      LinearLayout dialogContainer = (LinearLayout) rootView;

      // Lookups start here and run in the order message, negative, positive, title, which fixes
      // which id is reported when several are missing.
      id = R.id.dialog_message;
      DotsTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button;
      DotsTextView dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      DotsTextView dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      DotsTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // dialogContainer and the root argument are the same view, so getRoot and dialogContainer
      // return one object.
      return new LayoutDialogBinding((LinearLayout) rootView, dialogContainer, dialogMessage,
          dialogNegativeButton, dialogPositiveButton, dialogTitle);
    }
    // Reached only by a break, so id is the first of the four child ids that was not found below
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
