/*
 * Inflates the online payment screen's layout and keeps typed references to its toolbar, a
 * CloudipspWebView for the payment page, and a price button. The inflate overloads create the tree
 * and hand its root to bind. Bind finds the three children in order and fails on the first that is
 * absent.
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

import com.cloudipsp.android.CloudipspWebView;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsPriceButton;

public final class FragmentOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsPriceButton cartButton;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  @NonNull
  public final CloudipspWebView webView;

  private FragmentOnlinePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsPriceButton cartButton, @NonNull DotsGeneralToolbar toolbar,
      @NonNull CloudipspWebView webView) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by hand, so a null
    // parent with a true attachToParent fails at addView.
    View root = inflater.inflate(R.layout.fragment_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Unlike the other binding classes, the root is not exposed as a container field. It is cast
    // to ConstraintLayout only when the holder is built, after all three lookups succeed.
    missingId: {
      id = R.id.cart_button;
      DotsPriceButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      CloudipspWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentOnlinePaymentBinding((ConstraintLayout) rootView, cartButton, toolbar,
          webView);
    }
    // Reached only when a lookup returned null. For example, a layout lacking webView gives a
    // message naming the webView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
