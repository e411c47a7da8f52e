/*
 * Wraps the address list layout: a confirm button, a progress bar, a list, a toolbar and two
 * included sub-layouts for the empty and not-authorized states. inflate builds the views and hands
 * the root to bind. bind looks up each child by ID in a fixed order, wraps the two included views
 * in their own bindings, and throws on the first view that is missing, naming its resource. The
 * root LinearLayout is stored as both rootView and containerLayout.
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
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsProgressBar;

/**
 * 地址列表界面绑定类实现了ViewBinding接口
 * 该类负责查找地址列表界面布局中的视图元素并保存为字段
 */
public final class FragmentAddressListBinding implements ViewBinding {
    /**
     * The same object as containerLayout, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under the generic button ID and cast to the confirm button type by the lookup's
     * generic return.
     */
    @NonNull
    public final DotsConfirmButton button;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Holds a nested binding built from the included view, not the view itself.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;

    @NonNull
    public final LayoutNotAuthBinding layoutNotAuth;

    @NonNull
    public final DotsProgressBar progressBar;

    /**
     * Found under recycler_view; nothing here configures it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DotsGeneralToolbar toolbar;

    /**
     * 私有构造函数，用于初始化绑定类
     * @param rootView 根布局视图
     * @param button 按钮
     * @param containerLayout 容器布局
     * @param layoutEmpty 空布局
     * @param layoutNotAuth 未认证布局
     * @param progressBar 进度条
     * @param recyclerView 列表视图
     * @param toolbar 工具栏
     */
    private FragmentAddressListBinding(@NonNull LinearLayout rootView, @NonNull DotsConfirmButton button,
            @NonNull LinearLayout containerLayout, @NonNull LayoutEmptyBinding layoutEmpty,
            @NonNull LayoutNotAuthBinding layoutNotAuth, @NonNull DotsProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull DotsGeneralToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.containerLayout = containerLayout;
        this.layoutEmpty = layoutEmpty;
        this.layoutNotAuth = layoutNotAuth;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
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
    public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs the root's layout params; attaching by hand keeps root as the
        // inflated layout. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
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
    public static FragmentAddressListBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出并以其ID抛出异常
        int id;
        // The button is checked first, so when several views are absent, the error names the
        // button.
        missingId: {
            id = com.facebook.R.id.button;
            DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = live.dots.jacksburders.R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Exceptions from the nested bind pass straight through this method, since none are
            // caught here.
            LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

            id = live.dots.jacksburders.R.id.layout_not_auth;
            View layoutNotAuth = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotAuth == null) {
                break missingId;
            }
            // Runs only after the empty-layout binding succeeded, keeping lookup order fixed.
            LayoutNotAuthBinding binding_layoutNotAuth = LayoutNotAuthBinding.bind(layoutNotAuth);

            id = com.facebook.R.id.progress_bar;
            DotsProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.toolbar;
            DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups and both nested binds completed.
            return new FragmentAddressListBinding((LinearLayout) rootView, button, containerLayout, binding_layoutEmpty,
                binding_layoutNotAuth, progressBar, recyclerView, toolbar);
        }
        // For example, a layout missing only the progress bar passes the first three checks and
        // reports the progress bar's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
