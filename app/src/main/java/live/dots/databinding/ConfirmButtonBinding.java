/*
 * Wraps the confirm button layout, exposing its button, decoration line and root container as
 * final fields. inflate produces the views and hands the root to bind. bind finds the two child
 * views by ID, throws with the resource name of the first one missing, and otherwise builds the
 * instance. The root LinearLayout serves as both rootView and buttonContainer.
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

import com.google.android.material.button.MaterialButton;

import live.dots.R;

/**
 * 确认按钮绑定类实现了ViewBinding接口
 * 该类负责查找确认按钮布局中的视图元素并保存为字段
 */
public final class ConfirmButtonBinding implements ViewBinding {
    /**
     * The same object as buttonContainer, since bind passes the cast root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * Not found by ID: bind casts the root itself into this field.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final View decorationLine;

    /**
     * 私有构造函数，用于初始化绑定类
     * @param rootView 根布局视图
     * @param btnConfirm 确认按钮
     * @param buttonContainer 按钮容器
     * @param decorationLine 装饰线
     */
    private ConfirmButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
            @NonNull LinearLayout buttonContainer, @NonNull View decorationLine) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.buttonContainer = buttonContainer;
        this.decorationLine = decorationLine;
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
    public static ConfirmButtonBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ConfirmButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflation so that root stays the inflated view; a true
        // flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.confirm_button, parent, false);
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
    public static ConfirmButtonBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出并以其ID抛出异常
        int id;
        // A failed lookup breaks out of this block, leaving id set to the ID just tried for the
        // error message.
        missingId: {
            id = live.dots.jacksburders.R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout buttonContainer = (LinearLayout) rootView;

            id = live.dots.jacksburders.R.id.decoration_line;
            View decorationLine = ViewBindings.findChildViewById(rootView, id);
            if (decorationLine == null) {
                break missingId;
            }

            return new ConfirmButtonBinding((LinearLayout) rootView, btnConfirm, buttonContainer, decorationLine);
        }
        // If btn_confirm is missing, the decoration line is never looked up and the message names
        // btn_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
