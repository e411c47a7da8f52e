/*
 * Binds the item_intro layout: inflate builds the view tree from R.layout.item_intro and hands its
 * root to bind, which looks up each required child by id and returns a holder with direct
 * references to them. bind either finds every child and returns a complete binding or throws, so
 * callers never get a partly filled instance. The root must be a ConstraintLayout, and it is
 * exposed both through getRoot and through the container field.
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

import com.google.android.material.button.MaterialButton;

import live.dots.R;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DotsImageView imageIntro;

  @NonNull
  public final DotsTextView textDescription;

  @NonNull
  public final DotsTextView textTitle;

  private ItemIntroBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnContinue,
      @NonNull ConstraintLayout container, @NonNull DotsImageView imageIntro,
      @NonNull DotsTextView textDescription, @NonNull DotsTextView textTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.container = container;
    this.imageIntro = imageIntro;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added with
   * parent.addView. The inflater itself is passed false, so parent otherwise only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntroBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block id still names the
    // view that was not found. For example, a layout without image_intro exits with id equal to
    // R.id.image_intro.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_intro;
      DotsImageView imageIntro = ViewBindings.findChildViewById(rootView, id);
      if (imageIntro == null) {
        break missingId;
      }

      // The description and title ids come from live.dots.jacksburders.R, not live.dots.R, and a
      // lookup succeeds only if the inflated layout carries that same integer id.
      id = live.dots.jacksburders.R.id.text_description;
      DotsTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_title;
      DotsTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemIntroBinding((ConstraintLayout) rootView, btnContinue, container, imageIntro,
          textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
