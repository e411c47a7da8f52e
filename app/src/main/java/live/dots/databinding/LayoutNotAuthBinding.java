/*
 * Binds the not-auth layout, a ConstraintLayout root holding a DotsConfirmButton and two
 * DotsTextView fields, to typed fields. inflate builds the tree and hands its root to bind. bind
 * finds the three children by id in order and throws a NullPointerException naming the first it
 * can't find.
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
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutNotAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsConfirmButton btnToProfile;

  /**
   * Same object as rootView, filled in bind from the root view itself.
   */
  @NonNull
  public final ConstraintLayout layoutNotAuth;

  @NonNull
  public final DotsTextView textNotAuth;

  @NonNull
  public final DotsTextView textNotAuthTitle;

  private LayoutNotAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsConfirmButton btnToProfile, @NonNull ConstraintLayout layoutNotAuth,
      @NonNull DotsTextView textNotAuth, @NonNull DotsTextView textNotAuthTitle) {
    this.rootView = rootView;
    this.btnToProfile = btnToProfile;
    this.layoutNotAuth = layoutNotAuth;
    this.textNotAuth = textNotAuth;
    this.textNotAuthTitle = textNotAuthTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind. When
    // attachToParent is true the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_not_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotAuthBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in the order btn_to_profile, text_not_auth,
    // text_not_auth_title, so after a break it holds the first missing id. For example, with only
    // text_not_auth absent, the message names text_not_auth.
    missingId: {
      id = live.dots.jacksburders.R.id.btn_to_profile;
      DotsConfirmButton btnToProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnToProfile == null) {
        break missingId;
      }

      // Needs no lookup, as it is the root; the cast throws ClassCastException for any other root
      // type.
      ConstraintLayout layoutNotAuth = (ConstraintLayout) rootView;

      id = live.dots.jacksburders.R.id.text_not_auth;
      DotsTextView textNotAuth = ViewBindings.findChildViewById(rootView, id);
      if (textNotAuth == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_not_auth_title;
      DotsTextView textNotAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNotAuthTitle == null) {
        break missingId;
      }

      return new LayoutNotAuthBinding((ConstraintLayout) rootView, btnToProfile, layoutNotAuth,
          textNotAuth, textNotAuthTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
