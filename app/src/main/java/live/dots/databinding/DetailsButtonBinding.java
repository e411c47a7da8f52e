/*
 * Wraps the details button layout, a root LinearLayout holding one text view. inflate creates the
 * views and passes the root to bind. bind casts the root into layoutDetailsButton, finds the text
 * view by ID, and throws with that view's resource name if it is absent. rootView and
 * layoutDetailsButton are the same object.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;

/**
 * 详情按钮绑定类实现了ViewBinding接口
 * 该类负责查找详情按钮布局中的视图元素并保存为字段
 */
public final class DetailsButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set from the cast root, not from a lookup, so it is identical to rootView.
     */
    @NonNull
    public final LinearLayout layoutDetailsButton;

    @NonNull
    public final TextView textDetailsButton;

    /**
     * 私有构造函数，用于初始化绑定类
     * @param rootView 根布局视图
     * @param layoutDetailsButton 详情按钮布局
     * @param textDetailsButton 详情按钮文本
     */
    private DetailsButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDetailsButton,
            @NonNull TextView textDetailsButton) {
        this.rootView = rootView;
        this.layoutDetailsButton = layoutDetailsButton;
        this.textDetailsButton = textDetailsButton;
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
    public static DetailsButtonBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static DetailsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the inflated root, not the parent, reaches bind; a true
        // flag requires a non-null parent.
        View root = inflater.inflate(R.layout.details_button, parent, false);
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
    public static DetailsButtonBinding bind(@NonNull View rootView) {
        // 必需视图缺失时跳出并以其ID抛出异常
        int id;
        missingId: {
            // The cast comes before any lookup and throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout layoutDetailsButton = (LinearLayout) rootView;

            id = live.dots.jacksburders.R.id.text_details_button;
            // This is the only lookup, so when the block is left early, id always holds
            // text_details_button.
            TextView textDetailsButton = ViewBindings.findChildViewById(rootView, id);
            if (textDetailsButton == null) {
                break missingId;
            }

            return new DetailsButtonBinding((LinearLayout) rootView, layoutDetailsButton, textDetailsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, such as one ending in
        // ":id/text_details_button".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
