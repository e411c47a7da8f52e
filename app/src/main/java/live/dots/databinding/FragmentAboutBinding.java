/*
 * Wraps the about screen layout: a rules button, an about text view and a toolbar inside a root
 * LinearLayout. inflate creates the views and hands the root to bind. bind finds the three
 * children in order and throws on the first one missing, naming it by resource. If all are found,
 * it builds the instance, with the root stored as both rootView and containerLayout.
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
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsTextView;

/**
 * 关于界面绑定类实现了ViewBinding接口
 * 该类负责查找关于界面布局中的视图元素并保存为字段
 */
public final class FragmentAboutBinding implements ViewBinding {
    /**
     * The same object as containerLayout; it is what getRoot returns for attaching the screen.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DotsConfirmButton btnRules;

    /**
     * Comes from casting the root, never from an ID lookup.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final DotsTextView textAbout;

    @NonNull
    public final DotsGeneralToolbar toolbar;

    /**
     * 私有构造函数，用于初始化绑定类
     * @param rootView 根布局视图
     * @param btnRules 规则按钮
     * @param containerLayout 容器布局
     * @param textAbout 关于文本
     * @param toolbar 工具栏
     */
    private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull DotsConfirmButton btnRules,
            @NonNull LinearLayout containerLayout, @NonNull DotsTextView textAbout,
            @NonNull DotsGeneralToolbar toolbar) {
        this.rootView = rootView;
        this.btnRules = btnRules;
        this.containerLayout = containerLayout;
        this.textAbout = textAbout;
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
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens by hand so root
        // stays the inflated view. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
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
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出并以其ID抛出异常
        int id;
        // Lookups run in the order btn_rules, text_about, toolbar; id is updated before each, so a
        // break leaves it naming the missing view.
        missingId: {
            id = live.dots.jacksburders.R.id.btn_rules;
            DotsConfirmButton btnRules = ViewBindings.findChildViewById(rootView, id);
            if (btnRules == null) {
                break missingId;
            }

            // Throws ClassCastException if bind is called on a view that is not a LinearLayout.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = live.dots.jacksburders.R.id.text_about;
            DotsTextView textAbout = ViewBindings.findChildViewById(rootView, id);
            if (textAbout == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.toolbar;
            DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new FragmentAboutBinding((LinearLayout) rootView, btnRules, containerLayout, textAbout, toolbar);
        }
        // For example, a layout lacking only the toolbar passes the first two checks and yields a
        // message ending in ":id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
