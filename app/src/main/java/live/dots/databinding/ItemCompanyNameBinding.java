/*
 * Binds a layout with a CoordinatorLayout root and one company-name text view. The inflate methods
 * load item_company_name and delegate to bind. bind looks up the single child by id and either
 * returns the binding or throws naming that id.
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

public final class ItemCompanyNameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DotsTextView textCompanyName;

  /**
   * Only bind calls this, after the text view has been found, so neither field is ever null.
   */
  private ItemCompanyNameBinding(@NonNull CoordinatorLayout rootView,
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
  public static ItemCompanyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the item has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is true the view is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_company_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyNameBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the labeled block exits only when text_company_name is absent, and id
    // still holds that value for the message below.
    missingId: {
      id = live.dots.jacksburders.R.id.text_company_name;
      DotsTextView textCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyName == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root and throws ClassCastException otherwise.
      return new ItemCompanyNameBinding((CoordinatorLayout) rootView, textCompanyName);
    }
    // Builds a readable message from the failed id, for example one ending in
    // "id/text_company_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
