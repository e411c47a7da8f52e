/*
 * Wraps the inflated cart button layout: a button, a progress bar, a decoration line, a nested
 * ConstraintLayout and three text views, including regular and promo price texts. inflate turns
 * the layout into views and hands the root to bind. bind resolves seven children by ID in a fixed
 * order and throws on the first one absent, naming its resource. Only after all lookups succeed is
 * an instance built, so a returned binding never holds a null field. The root LinearLayout is
 * stored both as rootView and as buttonContainer.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import live.dots.R;

/**
 * 购物车按钮绑定类实现了ViewBinding接口
 * 该类负责查找购物车按钮布局中的视图元素并保存为字段
 */
public final class CartButtonBinding implements ViewBinding {
    /**
     * Same object as buttonContainer; returned by getRoot for callers that attach or display the
     * whole button.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCart;

    /**
     * Filled by casting the root rather than by lookup, so it always equals rootView.
     */
    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ProgressBar circularProgressBar;

    /**
     * Typed as plain View, so any view class carrying that ID satisfies the lookup.
     */
    @NonNull
    public final View decorationLine;

    /**
     * A nested ConstraintLayout found by ID inside the root, unlike buttonContainer, which is the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout layoutCart;

    @NonNull
    public final TextView textCart;

    @NonNull
    public final TextView textPrice;

    @NonNull
    public final TextView textPromoPrice;

    /**
     * 私有构造函数，用于初始化绑定类
     * @param rootView 根布局视图
     * @param btnCart 购物车按钮
     * @param buttonContainer 按钮容器
     * @param circularProgressBar 圆形进度条
     * @param decorationLine 装饰线
     * @param layoutCart 购物车布局
     * @param textCart 购物车文本
     * @param textPrice 价格文本
     * @param textPromoPrice 促销价格文本
     */
    private CartButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCart,
            @NonNull LinearLayout buttonContainer, @NonNull ProgressBar circularProgressBar,
            @NonNull View decorationLine, @NonNull ConstraintLayout layoutCart, @NonNull TextView textCart,
            @NonNull TextView textPrice, @NonNull TextView textPromoPrice) {
        this.rootView = rootView;
        this.btnCart = btnCart;
        this.buttonContainer = buttonContainer;
        this.circularProgressBar = circularProgressBar;
        this.decorationLine = decorationLine;
        this.layoutCart = layoutCart;
        this.textCart = textCart;
        this.textPrice = textPrice;
        this.textPromoPrice = textPromoPrice;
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
    public static CartButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving placement to the caller.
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
    public static CartButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than the
        // parent; when attachToParent is true, the root is added by hand. That path needs a
        // non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.cart_button, parent, false);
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
    public static CartButtonBinding bind(@NonNull View rootView) {
        // 任一必需视图缺失时跳出并以其ID抛出异常
        int id;
        // id is reassigned before every lookup, so after a break it names the view that was not
        // found.
        missingId: {
            id = live.dots.jacksburders.R.id.btn_cart;
            MaterialButton btnCart = ViewBindings.findChildViewById(rootView, id);
            if (btnCart == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            LinearLayout buttonContainer = (LinearLayout) rootView;

            id = live.dots.jacksburders.R.id.circular_progress_bar;
            ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.decoration_line;
            View decorationLine = ViewBindings.findChildViewById(rootView, id);
            if (decorationLine == null) {
                break missingId;
            }

            id = R.id.layout_cart;
            ConstraintLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
            if (layoutCart == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_cart;
            TextView textCart = ViewBindings.findChildViewById(rootView, id);
            if (textCart == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_price;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = live.dots.jacksburders.R.id.text_promo_price;
            TextView textPromoPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPromoPrice == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null views, which keeps the
            // constructor's non-null fields valid.
            return new CartButtonBinding((LinearLayout) rootView, btnCart, buttonContainer, circularProgressBar,
                    decorationLine, layoutCart, textCart, textPrice, textPromoPrice);
        }
        // For example, if only text_promo_price is absent, every earlier lookup passes and the
        // message ends in ":id/text_promo_price".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
