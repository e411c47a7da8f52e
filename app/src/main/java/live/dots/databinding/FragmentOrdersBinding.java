/*
 * Gives the orders screen typed access to its views: the data container, a tab strip, a
 * ViewPager2, the toolbar and an included skeleton layout. inflate builds the tree from the orders
 * layout and calls bind. bind resolves each child by id in a fixed order and throws on the first
 * one absent. The included skeleton is wrapped in its own binding, so its inner views are reached
 * through that object.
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
import androidx.viewpager2.widget.ViewPager2;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsTabLayout;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout layoutData;

  /**
   * Nested binding over the skeleton include; its children are not fields of this class.
   */
  @NonNull
  public final LayoutSkeletonOrderDetailsBinding layoutSkeleton;

  @NonNull
  public final DotsTabLayout tabLayout;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout layoutData,
      @NonNull LayoutSkeletonOrderDetailsBinding layoutSkeleton,
      @NonNull DotsTabLayout tabLayout, @NonNull DotsGeneralToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.layoutData = layoutData;
    this.layoutSkeleton = layoutSkeleton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    // The inflater is told not to attach, so the view is added here; attachToParent true with a
    // null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    LinearLayout rootView2 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = live.dots.jacksburders.R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.layout_skeleton;
      // The include is fetched as a plain View because only its own binding knows the types inside
      // it.
      View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so any failure from that nested bind
      // happens before tab_layout and the later ids are checked.
      LayoutSkeletonOrderDetailsBinding binding_layoutSkeleton = LayoutSkeletonOrderDetailsBinding.bind(layoutSkeleton);

      id = live.dots.jacksburders.R.id.tab_layout;
      DotsTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = live.dots.jacksburders.R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentOrdersBinding((LinearLayout) rootView, rootView2, layoutData,
          binding_layoutSkeleton, tabLayout, toolbar, viewPager);
    }
    // Only reached after a break, with id naming the first view not found, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
