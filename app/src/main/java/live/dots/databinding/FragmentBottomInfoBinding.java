/*
 * Binds the fragment_bottom_info layout: a LinearLayout root with ten DotsTextView children, a
 * DotsDividerView and a RecyclerView. Both inflate overloads produce a view tree and pass it to
 * bind, which can also be called directly on a tree inflated elsewhere. bind resolves the twelve
 * children one after another and builds the binding only when every lookup succeeds. The first
 * missing child stops the process with a NullPointerException that names it.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsTextView;

/**
 * The constructor is private, so instances come only from bind, which has already checked every
 * reference for null.
 */
public final class FragmentBottomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final DotsDividerView dividerView;

  /**
   * bind looks this up only inside this layout's own tree, so a view with the ID recycler_view
   * elsewhere in the screen is never picked up.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DotsTextView textBottomAbout;

  @NonNull
  public final DotsTextView textBottomAddresses;

  @NonNull
  public final DotsTextView textBottomDelivery;

  @NonNull
  public final DotsTextView textBottomInfo;

  @NonNull
  public final DotsTextView textBottomPaymentMethods;

  @NonNull
  public final DotsTextView textBottomSchedule;

  @NonNull
  public final DotsTextView textCompanyDescription;

  @NonNull
  public final DotsTextView textDeliveryTypes;

  @NonNull
  public final DotsTextView textPaymentTypes;

  @NonNull
  public final DotsTextView textSchedule;

  /**
   * Only assigns fields; all validation happens in bind before this runs.
   */
  private FragmentBottomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull DotsDividerView dividerView,
      @NonNull RecyclerView recyclerView, @NonNull DotsTextView textBottomAbout,
      @NonNull DotsTextView textBottomAddresses, @NonNull DotsTextView textBottomDelivery,
      @NonNull DotsTextView textBottomInfo, @NonNull DotsTextView textBottomPaymentMethods,
      @NonNull DotsTextView textBottomSchedule, @NonNull DotsTextView textCompanyDescription,
      @NonNull DotsTextView textDeliveryTypes, @NonNull DotsTextView textPaymentTypes,
      @NonNull DotsTextView textSchedule) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.textBottomAbout = textBottomAbout;
    this.textBottomAddresses = textBottomAddresses;
    this.textBottomDelivery = textBottomDelivery;
    this.textBottomInfo = textBottomInfo;
    this.textBottomPaymentMethods = textBottomPaymentMethods;
    this.textBottomSchedule = textBottomSchedule;
    this.textCompanyDescription = textCompanyDescription;
    this.textDeliveryTypes = textDeliveryTypes;
    this.textPaymentTypes = textPaymentTypes;
    this.textSchedule = textSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied until a container
   * gives it layout params.
   */
  @NonNull
  public static FragmentBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; when attachToParent is true the root is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bottom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break.
    int id;
    missingId: {
      // Throws ClassCastException here if the inflated root is not a LinearLayout, before any
      // child is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // The lookups run in this order, and that order decides which ID is reported when several
      // are missing: with both divider_view and text_schedule absent, the message names
      // divider_view.
      id = R.id.divider_view;
      DotsDividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The typed local makes a view of another class under this ID fail with ClassCastException
      // rather than a null result.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_bottom_about;
      DotsTextView textBottomAbout = ViewBindings.findChildViewById(rootView, id);
      if (textBottomAbout == null) {
        break missingId;
      }

      id = R.id.text_bottom_addresses;
      DotsTextView textBottomAddresses = ViewBindings.findChildViewById(rootView, id);
      if (textBottomAddresses == null) {
        break missingId;
      }

      id = R.id.text_bottom_delivery;
      DotsTextView textBottomDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textBottomDelivery == null) {
        break missingId;
      }

      id = R.id.text_bottom_info;
      DotsTextView textBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBottomInfo == null) {
        break missingId;
      }

      // Every check follows the same pattern: a null result skips all later lookups, so views
      // after the first missing one are never searched.
      id = R.id.text_bottom_payment_methods;
      DotsTextView textBottomPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (textBottomPaymentMethods == null) {
        break missingId;
      }

      id = R.id.text_bottom_schedule;
      DotsTextView textBottomSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSchedule == null) {
        break missingId;
      }

      id = R.id.text_company_description;
      DotsTextView textCompanyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textCompanyDescription == null) {
        break missingId;
      }

      id = R.id.text_delivery_types;
      DotsTextView textDeliveryTypes = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryTypes == null) {
        break missingId;
      }

      id = R.id.text_payment_types;
      DotsTextView textPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTypes == null) {
        break missingId;
      }

      id = R.id.text_schedule;
      DotsTextView textSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textSchedule == null) {
        break missingId;
      }

      // All twelve lookups succeeded; rootView and containerLayout receive the same object.
      return new FragmentBottomInfoBinding((LinearLayout) rootView, containerLayout, dividerView,
          recyclerView, textBottomAbout, textBottomAddresses, textBottomDelivery, textBottomInfo,
          textBottomPaymentMethods, textBottomSchedule, textCompanyDescription, textDeliveryTypes,
          textPaymentTypes, textSchedule);
    }
    // The qualified name, for example the one for text_bottom_info, ends the message so the
    // missing view can be found in the layout resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
