/*
 * Binds the views of the general toolbar layout to typed fields, so callers can reach them without
 * repeated lookups. A caller can inflate the layout through either inflate overload, which passes
 * the new root to bind. A caller can also pass an existing root to bind directly. bind looks up
 * each child by ID and builds the holder only when every one is found, and the root and six child
 * references are fixed at construction.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import live.dots.R;

public final class ToolbarGeneralBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts the passed root to ConstraintLayout, so a root of
   * another type fails with ClassCastException, but only after all six children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnToolbarEnd;

  @NonNull
  public final AppBarLayout generalAppbar;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final MaterialToolbar toolbarGeneral;

  @NonNull
  public final View toolbarView;

  private ToolbarGeneralBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnToolbarEnd, @NonNull AppBarLayout generalAppbar,
      @NonNull TextView textToolbarTitle, @NonNull MaterialToolbar toolbarGeneral,
      @NonNull View toolbarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnToolbarEnd = btnToolbarEnd;
    this.generalAppbar = generalAppbar;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbarGeneral = toolbarGeneral;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root rather
    // than the parent, which is what bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.toolbar_general, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.btn_toolbar_end;
      ImageButton btnToolbarEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarEnd == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.general_appbar;
      AppBarLayout generalAppbar = ViewBindings.findChildViewById(rootView, id);
      if (generalAppbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_general;
      MaterialToolbar toolbarGeneral = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGeneral == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ToolbarGeneralBinding((ConstraintLayout) rootView, btnBack, btnToolbarEnd,
          generalAppbar, textToolbarTitle, toolbarGeneral, toolbarView);
    }
    // Turns the ID left by the failed lookup into its resource name for the message;
    // getResourceName throws if that ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
