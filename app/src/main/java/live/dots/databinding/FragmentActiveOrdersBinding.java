/*
 * Wraps the active orders layout, whose root LinearLayout holds a toolbar, a swipe-refresh
 * container, a list, a progress bar and three included sub-layouts. inflate builds the views and
 * passes the root to bind. bind finds each child by ID in a fixed order. Three of them, the empty,
 * not-authorized and skeleton views, are passed on to their own binding classes, and the resulting
 * nested bindings are stored instead of the raw views. Any missing view stops the lookup and
 * throws with its resource name. rootView and containerLayout are the same object.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsProgressBar;

/**
 * 活动订单界面绑定类实现了ViewBinding接口
 * 该类负责查找活动订单界面布局中的视图元素并保存为字段
 */
public final class FragmentActiveOrdersBinding implements ViewBinding {
    /**
     * Identical to containerLayout; getRoot hands this out for attaching the screen.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * A nested binding rather than a view, so callers reach the included layout's children through
     * it.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final LayoutNotAuthBinding layoutNotAuth;

    @NonNull
    public final SwipeRefreshLayout layoutRefresh;

    /**
     * Also a nested binding, built from the view found under the layout_skeleton ID.
     */
    @NonNull
    public final LayoutSkeletonActiveOrdersBinding layoutSkeleton;

    @NonNull
    public final DotsProgressBar progressBar;

    /**
     * Found under the recyclerview ID; the list's adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final DotsGeneralToolbar toolbar;

    /**
     * 私有构造函数，用于初始化绑定类
     * @param rootView 根布局视图
     * @param containerLayout 容器布局
     * @param layoutEmpty 空布局
     * @param layoutNotAuth 未认证布局
     * @param layoutRefresh 刷新布局
     * @param layoutSkeleton 骨架布局
     * @param progressBar 进度条
     * @param recyclerview 列表视图
     * @param toolbar 工具栏
     */
    private FragmentActiveOrdersBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull LayoutEmptyBinding layoutEmpty,
            @NonNull LayoutNotAuthBinding layoutNotAuth, @NonNull SwipeRefreshLayout layoutRefresh,
            @NonNull LayoutSkeletonActiveOrdersBinding layoutSkeleton,
            @NonNull DotsProgressBar progressBar, @NonNull RecyclerView recyclerview,
            @NonNull DotsGeneralToolbar toolbar) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.layoutEmpty = layoutEmpty;
        this.layoutNotAuth = layoutNotAuth;
        this.layoutRefresh = layoutRefresh;
        this.layoutSkeleton = layoutSkeleton;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
    }

    /**
     * 获取根布局视图
     * @return 根布局视图
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 通过布局填充器创建绑定实例
     * @param inflater 布局填充器
     * @return 绑定实例
     */
    @NonNull
    public static FragmentActiveOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器创建绑定实例
     * @param inflater 布局填充器
     * @param parent 父布局
     * @param attachToParent 是否附加到父布局
     * @return 绑定实例
     */
    @NonNull
    public static FragmentActiveOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater, so the returned view is the layout root that bind expects;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_active_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图到绑定实例
     * @param rootView 根布局视图
     * @return 绑定实例
     */
    @NonNull
    public static FragmentActiveOrdersBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出并以其ID抛出异常
        int id;
        // Every early exit breaks out of this block with id naming the lookup that failed; the
        // code after it turns that into the exception.
        missingId: {
            // Root cast first, before any lookup; it throws ClassCastException if the root is not
            // a LinearLayout.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = live.dots.jacksburders.R.id.layout_empty;
            // Found as a plain View because its own binding class, not this one, resolves its
            // children.
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates out of this bind unchanged, since
            // nothing here catches it.
            LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

            id = live.dots.jacksburders.R.id.layout_not_auth;
            View layoutNotAuth = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotAuth == null) {
                break missingId;
            }
            LayoutNotAuthBinding binding_layoutNotAuth = LayoutNotAuthBinding.bind(layoutNotAuth);

            id = live.dots.jacksburders.R.id.layout_refresh;
            // Looked up with its concrete type, since it is stored directly rather than wrapped in
            // a nested binding.
            SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.layout_skeleton;
            View layoutSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (layoutSkeleton == null) {
                break missingId;
            }
            // Built only after the empty and not-authorized bindings succeed, because the lookups
            // run strictly in order.
            LayoutSkeletonActiveOrdersBinding binding_layoutSkeleton = LayoutSkeletonActiveOrdersBinding.bind(layoutSkeleton);

            id = com.facebook.R.id.progress_bar;
            DotsProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.toolbar;
            DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups and the three nested binds finished without
            // error.
            return new FragmentActiveOrdersBinding((LinearLayout) rootView, containerLayout, binding_layoutEmpty,
                    binding_layoutNotAuth, layoutRefresh, binding_layoutSkeleton, progressBar, recyclerview, toolbar);
        }
        // For example, if every view but recyclerview is present, the message ends in
        // ":id/recyclerview".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
