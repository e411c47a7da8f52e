/*
 * Binds a layout with a CoordinatorLayout root holding one company-name text view. It has the same
 * single-field shape as ItemCompanyNameBinding but inflates item_company_name_cart. Both inflate
 * overloads end in bind, which finds the text view by id or throws with its resource name.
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
import live.dots.ui.common.custom.DotsTextView;

public final class ItemCompanyNameCartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DotsTextView textCompanyName;

  /**
   * Private; bind reaches it only after the child lookup has returned non-null.
   */
  private ItemCompanyNameCartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DotsTextView textCompanyName) {
    this.rootView = rootView;
    this.textCompanyName = textCompanyName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyNameCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the caller must add the root to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyNameCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; the optional addView afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_company_name_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyNameCartBinding bind(@NonNull View rootView) {
    int id;
    // The only way out of this block other than returning is the break below, taken when the text
    // view is missing.
    missingId: {
      id = live.dots.jacksburders.R.id.text_company_name;
      DotsTextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      // Assumes the top view is a CoordinatorLayout; any other root type fails this cast.
      return new ItemCompanyNameCartBinding((CoordinatorLayout) rootView, textCompanyName);
    }
    // The id is still set from the failed lookup, so the exception names text_company_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
