/*
 * Binds the profile screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_profile and hands its root to bind. bind looks up the button, progress frame
 * and toolbar by id and passes them, with the root, to the private constructor. bind throws on the
 * first missing id, so a binding it returns holds every view.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsGeneralToolbar;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final FrameLayout progressProfile;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull DotsConfirmButton button,
      @NonNull RelativeLayout containerLayout, @NonNull FrameLayout progressProfile,
      @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.progressProfile = progressProfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the root. Attaching happens on the next line, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This cast runs only after the button is found. If the button exists but the root is not a
      // RelativeLayout, the result is a ClassCastException rather than the missing-id error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.progress_profile;
      FrameLayout progressProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentProfileBinding((RelativeLayout) rootView, button, containerLayout,
          progressProfile, toolbar);
    }
    // id still holds the last id tried. For example, with button and progress found but no
    // toolbar, it is R.id.toolbar, and getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
