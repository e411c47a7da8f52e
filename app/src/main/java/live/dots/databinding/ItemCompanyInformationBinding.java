/*
 * Binds a layout whose top view is a single TextView, so there is no child to look up. The text
 * field and the root refer to the same view. The inflate methods load item_company_information and
 * pass it to bind, which only checks for null and casts.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import live.dots.R;

public final class ItemCompanyInformationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textCompanyInfo;

  private ItemCompanyInformationBinding(@NonNull TextView rootView,
      @NonNull TextView textCompanyInfo) {
    this.rootView = rootView;
    this.textCompanyInfo = textCompanyInfo;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it is used only to build layout params here and is attached afterwards
    // if attachToParent is set.
    View root = inflater.inflate(R.layout.item_company_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyInformationBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", not later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root is the text view, so textCompanyInfo and getRoot() return the same
    // object.
    TextView textCompanyInfo = (TextView) rootView;

    return new ItemCompanyInformationBinding((TextView) rootView, textCompanyInfo);
  }
}
