/*
 * Binds the item_notification layout: inflate builds the tree from R.layout.item_notification, and
 * bind resolves eight child views by id into a holder whose fields are all non-null. The root must
 * be a ConstraintLayout and is also exposed as container. If any child is missing from the tree,
 * bind throws a NullPointerException naming that child's resource, so a binding is either complete
 * or not created.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import live.dots.R;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsTextView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsTextView btnDetails;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DotsDividerView dividerView;

  @NonNull
  public final RoundedImageView imageNotification;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Typed as a plain TextView, unlike the other text fields, so the view found under text_is_read
   * only has to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView textIsRead;

  @NonNull
  public final DotsTextView textOrderDate;

  @NonNull
  public final DotsTextView textOrderInfo;

  @NonNull
  public final DotsTextView textOrderNumber;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsTextView btnDetails, @NonNull ConstraintLayout container,
      @NonNull DotsDividerView dividerView, @NonNull RoundedImageView imageNotification,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textIsRead,
      @NonNull DotsTextView textOrderDate, @NonNull DotsTextView textOrderInfo,
      @NonNull DotsTextView textOrderNumber) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.container = container;
    this.dividerView = dividerView;
    this.imageNotification = imageNotification;
    this.layoutTitle = layoutTitle;
    this.textIsRead = textIsRead;
    this.textOrderDate = textOrderDate;
    this.textOrderInfo = textOrderInfo;
    this.textOrderNumber = textOrderNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws from parent.addView.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id always holds the id of the last lookup tried, so a break reports exactly the view that
    // failed. For example, if only text_order_info is absent, the six lookups before it succeed
    // and the message names text_order_info.
    missingId: {
      id = R.id.btn_details;
      DotsTextView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      // The cast runs after btn_details is found, so a missing btn_details is reported before a
      // wrong root type could throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // divider_view, text_order_date and text_order_number are resolved through
      // live.dots.jacksburders.R, and the other ids through live.dots.R. Each lookup matches only
      // the integer that the inflated layout actually uses.
      id = live.dots.jacksburders.R.id.divider_view;
      DotsDividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_notification;
      RoundedImageView imageNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_is_read;
      TextView textIsRead = ViewBindings.findChildViewById(rootView, id);
      if (textIsRead == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_order_date;
      DotsTextView textOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDate == null) {
        break missingId;
      }

      id = R.id.text_order_info;
      DotsTextView textOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (textOrderInfo == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.text_order_number;
      DotsTextView textOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNumber == null) {
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView, btnDetails, container,
          dividerView, imageNotification, layoutTitle, textIsRead, textOrderDate, textOrderInfo,
          textOrderNumber);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
