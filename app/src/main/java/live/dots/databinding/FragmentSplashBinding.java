/*
 * Binds the splash layout, a FrameLayout root with one Lottie animation view, to typed fields.
 * inflate builds it from R.layout.fragment_splash, and bind checks that the image view exists
 * before building the binding.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import live.dots.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LottieAnimationView image;

  private FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull LottieAnimationView image) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView that follows needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of another type throws ClassCastException
      // before image is checked.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.image;
      LottieAnimationView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FragmentSplashBinding((FrameLayout) rootView, containerLayout, image);
    }
    // Only R.id.image is set before the break, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
