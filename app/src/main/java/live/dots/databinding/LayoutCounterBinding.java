/*
 * Binds the layout_counter tree, a CoordinatorLayout root holding two DotsImageView children and a
 * DotsTextView, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the three child ids in order and throws, naming the first missing one, if any
 * is absent.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutCounterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DotsImageView btnAdd;

  @NonNull
  public final DotsImageView btnDelete;

  @NonNull
  public final CoordinatorLayout containerCounter;

  @NonNull
  public final DotsTextView textCount;

  private LayoutCounterBinding(@NonNull CoordinatorLayout rootView, @NonNull DotsImageView btnAdd,
      @NonNull DotsImageView btnDelete, @NonNull CoordinatorLayout containerCounter,
      @NonNull DotsTextView textCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.containerCounter = containerCounter;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, comes back; attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      DotsImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      DotsImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // containerCounter is the root itself, taken by cast rather than lookup because
      // findChildViewById never matches rootView; it is the same object that getRoot returns.
      CoordinatorLayout containerCounter = (CoordinatorLayout) rootView;

      id = R.id.text_count;
      DotsTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // rootView and containerCounter are passed as the same view, so the root is reachable both
      // through getRoot and through the public field.
      return new LayoutCounterBinding((CoordinatorLayout) rootView, btnAdd, btnDelete,
          containerCounter, textCount);
    }
    // Reached only by a break, so id holds the first of btn_add, btn_delete or text_count that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
