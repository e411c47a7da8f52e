/*
 * Loads remote images into ImageViews with Glide and keeps the related views in step with the
 * result. Each loader first paints a rounded background in the theme's placeholder colour and
 * shows a theme-specific loader drawable. A RequestListener then updates sibling views on failure
 * or success, and on success swaps the background to transparent with the same corner shape. Every
 * listener returns false, so Glide still applies its usual result to the target after the
 * callback.
 */
package live.dots.utils.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import live.dots.R
import live.dots.model.settings.AppThemeMode
import live.dots.ui.common.custom.DotsDividerView
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.setRoundedTopCorners

class ImageHelper(private val appThemeHelper: AppThemeHelper) {

    fun loadCompanyImage(target: ImageView, textPlug: TextView, imageUrl: String?) {

        // The coloured rounded background shows behind the placeholder until the image is ready.
        target.setRoundedTopCorners(appThemeHelper.getPlaceHolderColor())

        Glide
            .with(target.context)
            .load(imageUrl)
            .placeholder(getImagePlaceholder(target.context))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    img: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // textPlug is shown only on failure; it is not reset before loading, so its
                    // visibility comes from the previous load until this request resolves.
                    textPlug.isVisible = true
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    img: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    textPlug.isVisible = false
                    // The corner shape is kept but the fill is made transparent, so the loaded
                    // picture is no longer backed by the placeholder colour.
                    target.setRoundedTopCorners(ContextCompat.getColor(target.context, R.color.transparent))
                    return false
                }
            })
            .into(target)
    }

    fun loadImage(
        target: ImageView,
        imageUrl: String?,
        context: Context,
        imgBackgroundView: View? = null,
        dividingView: DotsDividerView? = null,
        errorBlock: (() -> Unit)? = null
    ) {

        // An empty or null URL hides the image together with its divider and background view and
        // returns before any request is started, so the listener never runs in that case.
        target.isVisible = !imageUrl.isNullOrEmpty()
        dividingView?.isVisible = !imageUrl.isNullOrEmpty()
        imgBackgroundView?.isVisible = !imageUrl.isNullOrEmpty()

        if (imageUrl.isNullOrEmpty()) return

        target.setRoundedTopCorners(appThemeHelper.getPlaceHolderColor())

        // DiskCacheStrategy.ALL caches both the source and the transformed image. IMMEDIATE
        // priority puts this request ahead of lower-priority loads in Glide's queue.
        Glide
            .with(target.context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE)
            .placeholder(getImagePlaceholder(target.context))
            .centerCrop()
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    img: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    target.isVisible = false
                    dividingView?.isVisible = false
                    imgBackgroundView?.isVisible = false
                    // errorBlock runs after the three views are hidden, so the caller sees them
                    // already gone.
                    errorBlock?.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    img: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Here the transparent colour is resolved from the context parameter, while
                    // the request itself uses target.context.
                    target.setRoundedTopCorners(ContextCompat.getColor(context, R.color.transparent))
                    target.isVisible = true
                    dividingView?.isVisible = true
                    imgBackgroundView?.isVisible = true
                    return false
                }
            })
            .into(target)
    }

    fun loadPromotionImage(
        target: ImageView,
        imageUrl: String?,
        promoText: DotsTextView? = null,
        roundedBottomCorners: Boolean = true,
        onLoadFailed: (() -> Unit)? = null
    ) {

        // roundedBottomCorners picks between all four corners and only the top two; the success
        // path repeats the same choice so the shape does not change when the fill turns
        // transparent.
        if (roundedBottomCorners) target.setRoundedCorners(appThemeHelper.getPlaceHolderColor())
        else target.setRoundedTopCorners(appThemeHelper.getPlaceHolderColor())

        Glide
            .with(target.context)
            .load(imageUrl)
            .placeholder(getImagePlaceholder(target.context))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    img: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    promoText?.isVisible = true
                    // The optional promoText is shown before the caller's failure callback runs.
                    onLoadFailed?.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    img: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    promoText?.isVisible = false
                    val transparent = ContextCompat.getColor(target.context, R.color.transparent)
                    if (roundedBottomCorners) target.setRoundedCorners(transparent)
                    else target.setRoundedTopCorners(transparent)
                    return false
                }
            })
            .into(target)
    }

    private fun getImagePlaceholder(context: Context): Drawable? {
        // Any theme other than LightMode gets the dark loader drawable.
        return if (appThemeHelper.getAppTheme() == AppThemeMode.LightMode)
            ContextCompat.getDrawable(context, R.drawable.ic_loader_light)
        else
            ContextCompat.getDrawable(context, R.drawable.ic_loader_dark)
    }
}
