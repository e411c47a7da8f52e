/*
 * Binds the completion screen's layout, with a toolbar, an animation, a title, a description and a
 * confirm button, to typed fields. inflate builds the tree and passes it to bind; bind checks
 * every required child and only then calls the private constructor, so callers never see a binding
 * with a missing view.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsAnimationView;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final DotsAnimationView imgDone;

  @NonNull
  public final DotsTextView textDescriptionComplete;

  @NonNull
  public final DotsTextView textTitleComplete;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private FragmentCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsConfirmButton button, @NonNull ConstraintLayout containerLayout,
      @NonNull DotsAnimationView imgDone, @NonNull DotsTextView textDescriptionComplete,
      @NonNull DotsTextView textTitleComplete, @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.imgDone = imgDone;
    this.textDescriptionComplete = textDescriptionComplete;
    this.textTitleComplete = textTitleComplete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added separately below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block exits early with id holding the first absent view; if both img_done and toolbar
    // are missing, the message names img_done, because it is checked first.
    missingId: {
      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the lookup helper looks only at descendants; a
      // root of another type throws ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.img_done;
      DotsAnimationView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.text_description_complete;
      DotsTextView textDescriptionComplete = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionComplete == null) {
        break missingId;
      }

      id = R.id.text_title_complete;
      DotsTextView textTitleComplete = ViewBindings.findChildViewById(rootView, id);
      if (textTitleComplete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and containerLayout are passed the same object, so either field reaches the root.
      return new FragmentCompleteBinding((ConstraintLayout) rootView, button, containerLayout,
          imgDone, textDescriptionComplete, textTitleComplete, toolbar);
    }
    // Only a break gets here; the id becomes its resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
