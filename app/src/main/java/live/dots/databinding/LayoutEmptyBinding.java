/*
 * Binds the empty-state layout, a ConstraintLayout root with an animation view and two text views
 * for title and description, to typed fields. The inflate overloads inflate the layout and pass it
 * to bind. bind looks up three children by id and throws a NullPointerException naming the first
 * one missing.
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
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsAnimationView imgEmpty;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final DotsTextView textEmptyDescription;

  @NonNull
  public final DotsTextView textEmptyTitle;

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsAnimationView imgEmpty, @NonNull ConstraintLayout layoutEmpty,
      @NonNull DotsTextView textEmptyDescription, @NonNull DotsTextView textEmptyTitle) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.layoutEmpty = layoutEmpty;
    this.textEmptyDescription = textEmptyDescription;
    this.textEmptyTitle = textEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout root instead of parent, and
    // attaches it afterwards only when asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_empty, text_empty_description, text_empty_title, with id
    // updated before each, so after a break id names the first missing view.
    missingId: {
      id = live.dots.jacksburders.R.id.img_empty;
      DotsAnimationView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // The root itself is taken as layoutEmpty without a lookup, so it can't be missing. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutEmpty = (ConstraintLayout) rootView;

      id = live.dots.jacksburders.R.id.text_empty_description;
      DotsTextView textEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyDescription == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_empty_title;
      DotsTextView textEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTitle == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((ConstraintLayout) rootView, imgEmpty, layoutEmpty,
          textEmptyDescription, textEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
