/*
 * Binds the phone confirmation layout to typed fields. These are a pin-style code input, four
 * consent checkboxes, a confirm button, rules, chat and support rows with their labels, and two
 * dividers. inflate builds the tree from the layout resource and passes the root to bind. bind
 * fetches all nineteen child views by id, in the same order as the fields, and reuses the root as
 * container. Only if every lookup succeeds does it call the private constructor; the first missing
 * id stops the lookups and is reported in a NullPointerException. Callers reach the views through
 * the public final fields, which never change after construction.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.poovam.pinedittextfield.LinePinField;

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentConfirmPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  /**
   * Four checkboxes of the same type; bind finds each by its own id, so they are told apart only
   * by field, never by type.
   */
  @NonNull
  public final MaterialCheckBox checkboxGeneralConsent;

  @NonNull
  public final MaterialCheckBox checkboxMarketingDataUsageConsent;

  @NonNull
  public final MaterialCheckBox checkboxPersonalDataUsageConsent;

  @NonNull
  public final MaterialCheckBox checkboxThirdPartyDataUsageConsent;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DotsDividerView dividerView;

  /**
   * A LinePinField from an outside library, stored as found and not set up here.
   */
  @NonNull
  public final LinePinField inputCode;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final LinearLayout layoutGdpr;

  @NonNull
  public final LinearLayout layoutRules;

  @NonNull
  public final LinearLayout layoutSupport;

  @NonNull
  public final DotsTextView textCityChat;

  @NonNull
  public final DotsTextView textCitySupport;

  @NonNull
  public final DotsTextView textCitySupportPhone;

  @NonNull
  public final DotsTextView textConfirmPhoneTitle;

  @NonNull
  public final DotsTextView textPermissionsTitle;

  @NonNull
  public final DotsTextView textRules;

  /**
   * Same type as dividerView; each is bound to a different id, so they are two separate views.
   */
  @NonNull
  public final DotsDividerView view;

  /**
   * Private, so bind is the only entry point; the long run of same-typed parameters means that
   * callers must keep this exact order.
   */
  private FragmentConfirmPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull DotsConfirmButton button, @NonNull MaterialCheckBox checkboxGeneralConsent,
      @NonNull MaterialCheckBox checkboxMarketingDataUsageConsent,
      @NonNull MaterialCheckBox checkboxPersonalDataUsageConsent,
      @NonNull MaterialCheckBox checkboxThirdPartyDataUsageConsent,
      @NonNull LinearLayout container, @NonNull DotsDividerView dividerView,
      @NonNull LinePinField inputCode, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutChat, @NonNull LinearLayout layoutGdpr,
      @NonNull LinearLayout layoutRules, @NonNull LinearLayout layoutSupport,
      @NonNull DotsTextView textCityChat, @NonNull DotsTextView textCitySupport,
      @NonNull DotsTextView textCitySupportPhone, @NonNull DotsTextView textConfirmPhoneTitle,
      @NonNull DotsTextView textPermissionsTitle, @NonNull DotsTextView textRules,
      @NonNull DotsDividerView view) {
    this.rootView = rootView;
    this.button = button;
    this.checkboxGeneralConsent = checkboxGeneralConsent;
    this.checkboxMarketingDataUsageConsent = checkboxMarketingDataUsageConsent;
    this.checkboxPersonalDataUsageConsent = checkboxPersonalDataUsageConsent;
    this.checkboxThirdPartyDataUsageConsent = checkboxThirdPartyDataUsageConsent;
    this.container = container;
    this.dividerView = dividerView;
    this.inputCode = inputCode;
    this.layout = layout;
    this.layoutChat = layoutChat;
    this.layoutGdpr = layoutGdpr;
    this.layoutRules = layoutRules;
    this.layoutSupport = layoutSupport;
    this.textCityChat = textCityChat;
    this.textCitySupport = textCitySupport;
    this.textCitySupportPhone = textCitySupportPhone;
    this.textConfirmPhoneTitle = textConfirmPhoneTitle;
    this.textPermissionsTitle = textPermissionsTitle;
    this.textRules = textRules;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the next step, and only when
    // attachToParent is true, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_confirm_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id on the first missing view. With
    // inputCode and text_rules both absent, the message names inputCode, because it comes earlier.
    missingId: {
      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkboxGeneralConsent;
      // Returns null when no descendant has this id; a view of another class under this id fails
      // the cast to MaterialCheckBox.
      MaterialCheckBox checkboxGeneralConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGeneralConsent == null) {
        break missingId;
      }

      id = R.id.checkboxMarketingDataUsageConsent;
      MaterialCheckBox checkboxMarketingDataUsageConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMarketingDataUsageConsent == null) {
        break missingId;
      }

      id = R.id.checkboxPersonalDataUsageConsent;
      MaterialCheckBox checkboxPersonalDataUsageConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPersonalDataUsageConsent == null) {
        break missingId;
      }

      id = R.id.checkboxThirdPartyDataUsageConsent;
      MaterialCheckBox checkboxThirdPartyDataUsageConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkboxThirdPartyDataUsageConsent == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since lookups see only descendants; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.divider_view;
      DotsDividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.inputCode;
      LinePinField inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_gdpr;
      LinearLayout layoutGdpr = ViewBindings.findChildViewById(rootView, id);
      if (layoutGdpr == null) {
        break missingId;
      }

      id = R.id.layout_rules;
      LinearLayout layoutRules = ViewBindings.findChildViewById(rootView, id);
      if (layoutRules == null) {
        break missingId;
      }

      id = R.id.layout_support;
      LinearLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.text_city_chat;
      DotsTextView textCityChat = ViewBindings.findChildViewById(rootView, id);
      if (textCityChat == null) {
        break missingId;
      }

      id = R.id.text_city_support;
      DotsTextView textCitySupport = ViewBindings.findChildViewById(rootView, id);
      if (textCitySupport == null) {
        break missingId;
      }

      id = R.id.text_city_support_phone;
      DotsTextView textCitySupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (textCitySupportPhone == null) {
        break missingId;
      }

      id = R.id.text_confirm_phone_title;
      DotsTextView textConfirmPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmPhoneTitle == null) {
        break missingId;
      }

      id = R.id.text_permissions_title;
      DotsTextView textPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.text_rules;
      DotsTextView textRules = ViewBindings.findChildViewById(rootView, id);
      if (textRules == null) {
        break missingId;
      }

      id = R.id.view;
      DotsDividerView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments match the constructor order one by one; swapping two of the same type, such as
      // textCitySupport and textCitySupportPhone, or dividerView and view, would still compile but
      // would bind the wrong views.
      return new FragmentConfirmPhoneBinding((LinearLayout) rootView, button,
          checkboxGeneralConsent, checkboxMarketingDataUsageConsent,
          checkboxPersonalDataUsageConsent, checkboxThirdPartyDataUsageConsent, container,
          dividerView, inputCode, layout, layoutChat, layoutGdpr, layoutRules, layoutSupport,
          textCityChat, textCitySupport, textCitySupportPhone, textConfirmPhoneTitle,
          textPermissionsTitle, textRules, view);
    }
    // Reached only after a break; the resource name of the stored id is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
