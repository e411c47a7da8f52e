/*
 * Binds the fragment_bottom layout, a LinearLayout holding a title and a description text view, to
 * typed fields. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind. Both routes end in bind, which looks up each required child by
 * ID and throws a NullPointerException naming the first one it cannot find.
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

public final class FragmentBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, exposed under its own name.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final DotsTextView textDescription;

  @NonNull
  public final DotsTextView textTitle;

  private FragmentBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull DotsTextView textDescription,
      @NonNull DotsTextView textTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves
    // attaching to the explicit addView below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so the
    // code after the block reports exactly that one.
    missingId: {
      // The root itself serves as containerLayout; a root that is not a LinearLayout fails here
      // with a ClassCastException before any child lookup.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.text_description;
      DotsTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      DotsTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentBottomBinding((LinearLayout) rootView, containerLayout, textDescription,
          textTitle);
    }
    // getResourceName gives the qualified "package:id/name" form, so a missing text_title is
    // reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
