/*
 * Binds the views of the edit-address layout to typed fields: a LinearLayout root holding a
 * divider, two images, an address text view, four edit texts and four nested LinearLayouts.
 * Callers either inflate the layout through one of the inflate overloads, which end in bind, or
 * call bind directly on a view tree they already have. bind looks up each child by id in a fixed
 * order and builds the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The holder keeps no state beyond
 * these final references.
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

import live.dots.R;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsEditText;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

public final class LayoutEditAddressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsDividerView dividerView;

  @NonNull
  public final DotsImageView imgAddress;

  @NonNull
  public final DotsImageView imgExpandLayout;

  @NonNull
  public final DotsTextView inputAddress;

  @NonNull
  public final DotsEditText inputFlat;

  @NonNull
  public final DotsEditText inputRoom;

  @NonNull
  public final DotsEditText inputStage;

  @NonNull
  public final DotsEditText inputTable;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutFlat;

  @NonNull
  public final LinearLayout layoutRoom;

  @NonNull
  public final LinearLayout layoutTable;

  /**
   * Private so that instances come only from bind, which makes sure every argument was found and
   * is non-null.
   */
  private LayoutEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull DotsDividerView dividerView, @NonNull DotsImageView imgAddress,
      @NonNull DotsImageView imgExpandLayout, @NonNull DotsTextView inputAddress,
      @NonNull DotsEditText inputFlat, @NonNull DotsEditText inputRoom,
      @NonNull DotsEditText inputStage, @NonNull DotsEditText inputTable,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutFlat,
      @NonNull LinearLayout layoutRoom, @NonNull LinearLayout layoutTable) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imgAddress = imgAddress;
    this.imgExpandLayout = imgExpandLayout;
    this.inputAddress = inputAddress;
    this.inputFlat = inputFlat;
    this.inputRoom = inputRoom;
    this.inputStage = inputStage;
    this.inputTable = inputTable;
    this.layoutAddress = layoutAddress;
    this.layoutFlat = layoutFlat;
    this.layoutRoom = layoutRoom;
    this.layoutTable = layoutTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than
    // parent; parent, if given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_edit_address, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly;
    // with a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so a break out of the labeled block leaves id at
   * the first view that was missing. Later lookups are skipped, and views found earlier are
   * dropped.
   */
  @NonNull
  public static LayoutEditAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.divider_view;
      DotsDividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_address;
      DotsImageView imgAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgAddress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.img_expand_layout;
      DotsImageView imgExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandLayout == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_address;
      DotsTextView inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_flat;
      DotsEditText inputFlat = ViewBindings.findChildViewById(rootView, id);
      if (inputFlat == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_room;
      DotsEditText inputRoom = ViewBindings.findChildViewById(rootView, id);
      if (inputRoom == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_stage;
      DotsEditText inputStage = ViewBindings.findChildViewById(rootView, id);
      if (inputStage == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.input_table;
      DotsEditText inputTable = ViewBindings.findChildViewById(rootView, id);
      if (inputTable == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_flat;
      LinearLayout layoutFlat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlat == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_room;
      LinearLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_table;
      LinearLayout layoutTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutTable == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutEditAddressBinding((LinearLayout) rootView, dividerView, imgAddress,
          imgExpandLayout, inputAddress, inputFlat, inputRoom, inputStage, inputTable, layoutAddress,
          layoutFlat, layoutRoom, layoutTable);
    }
    // Turns the numeric id into its full resource name for the message. For example, if input_flat
    // is absent the exception names input_flat, even when later views such as input_room are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
