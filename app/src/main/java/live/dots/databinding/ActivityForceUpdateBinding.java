/*
 * Wraps the inflated force-update layout so callers reach its button, image and two text views
 * through final fields instead of repeated lookups. Either inflate overload inflates the layout
 * and passes the new root to bind. bind looks up each required child, stops at the first missing
 * one with that view's resource name, and only then calls the private constructor. The root
 * ConstraintLayout is stored twice, as rootView and as container, so both fields refer to the same
 * object.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import live.dots.R;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsTextView;

/**
 * 强制更新页面绑定类实现了ViewBinding接口
 * 该类负责查找布局中的视图元素并保存为字段
 */
public final class ActivityForceUpdateBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which the ViewBinding interface requires;
     * it is the same object as container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnUpdate;

    /**
     * Not found by ID lookup: bind fills it by casting the root view, so it is the layout root
     * itself.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DotsImageView image;

    @NonNull
    public final DotsTextView textDescription;

    @NonNull
    public final DotsTextView textTitle;

    /**
     * 私有构造函数，用于初始化绑定类
     * @param rootView 根布局视图
     * @param btnUpdate 更新按钮
     * @param container 容器布局
     * @param image 图片视图
     * @param textDescription 描述文本视图
     * @param textTitle 标题文本视图
     */
    private ActivityForceUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdate,
            @NonNull ConstraintLayout container, @NonNull DotsImageView image,
            @NonNull DotsTextView textDescription, @NonNull DotsTextView textTitle) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.container = container;
        this.image = image;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    /**
     * 获取根布局视图
     * @return 根布局视图
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 通过布局填充器创建绑定实例
     * @param inflater 布局填充器
     * @return 绑定实例
     */
    @NonNull
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container and nothing is attached.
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
    public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater even when attaching, because inflating with true would
        // return the parent rather than the new root that bind needs; the parent is still used to
        // build the root's layout params. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_force_update, parent, false);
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
    public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出并以其ID抛出异常
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID it just
        // tried, so the code after the block reports the first missing view in lookup order.
        missingId: {
            id = live.dots.jacksburders.R.id.btn_update;
            MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a view that is not a
            // ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = com.facebook.R.id.image;
            DotsImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_description;
            DotsTextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_title;
            DotsTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ActivityForceUpdateBinding((ConstraintLayout) rootView, btnUpdate, container, image,
                    textDescription, textTitle);
        }
        // getResourceName gives the full package:type/entry name, so a missing image view produces
        // a message ending in ":id/image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
