/*
 * Builds two renderers for the recycler adapter library: one binds a company summary card and one
 * binds a cart package price row. Each factory wraps a Binder lambda in a ViewRenderer for its
 * layout and model class, and the adapter calls the binder for each bound item. Every branch
 * therefore resets each view property it touches, so recycled rows carry nothing over. The company
 * binder styles views through appThemeHelper, picks which status block is shown, and hides the
 * delivery-time block when it would not fit. It also sends taps either to onClick or to a
 * closed-company dialog.
 */
package live.dots.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.github.vivchar.rendererrecyclerviewadapter.BaseViewRenderer.Binder
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import live.dots.R
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsImageView
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.cart.PackageModel
import live.dots.ui.models.company.CompanyShortModel
import live.dots.utils.Constants
import live.dots.utils.getPrice
import live.dots.utils.extensions.setRoundedBottomCorners
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.setRoundedCornerRadius
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.helpers.ImageHelper
import live.dots.utils.helpers.LanguageHelper

/**
 * activity is used only to read the display width. context supplies the localized resources and
 * the dialog. onClick receives the company id, and only for active companies.
 */
@SuppressLint("ResourceType")
fun createCompaniesRenderer(
    activity: FragmentActivity,
    context: Context,
    appThemeHelper: AppThemeHelper,
    imageHelper: ImageHelper,
    onClick: (companyId: String) -> Unit
): ViewRenderer<CompanyShortModel, ViewFinder> {
    val binder: Binder<CompanyShortModel, ViewFinder> =
        Binder<CompanyShortModel, ViewFinder> { data, finder, _ ->
            val resources = LanguageHelper.setResources(context)

            val imageViewLogo = finder.find<ImageView>(R.id.img_logo)
            // The plug text gets the company name before loadCompanyImage receives both views
            // together with the image.
            val textViewLogoPlug = finder.find<TextView>(R.id.text_company_plug).apply {
                text = data.name
            }

            imageHelper.loadCompanyImage(imageViewLogo, textViewLogoPlug, data.image)

            finder.find<ConstraintLayout>(R.id.text_container)
                .setRoundedBottomCorners(appThemeHelper.getBlockColor())

            val textViewName = finder.find<TextView>(R.id.text_name).apply {
                text = data.name
                setTextColor(appThemeHelper.getMainTextColor())
            }

            // The payment icon is shown when online payment, terminal payment or both are active.
            val isPaymentOnline = data.isOnlinePaymentActive || data.isTerminalPaymentActive
            val imageViewOnlinePayment =
                finder.find<DotsImageView>(R.id.iv_online_payment)
            imageViewOnlinePayment.isVisible = isPaymentOnline
            val infoCompany = finder.find<LinearLayout>(R.id.layout_info_company)
            val layoutTimeOpenTomorrow = finder.find<LinearLayout>(R.id.layout_open_tomorrow)
            val layoutClosedCompany = finder.find<LinearLayout>(R.id.layout_closed_company)

            finder.find<DotsImageView>(R.id.img_open_tomorrow)
                .setColorFilter(appThemeHelper.getAccentColor())
            finder.find<DotsTextView>(R.id.text_time)
                .setTextColor(appThemeHelper.getMainTextColor())
            finder.find<DotsTextView>(R.id.text_closed).apply {
                setTextColor(appThemeHelper.getGreyTextColor())
                text = resources.getString(R.string.temporarily_closed)
            }
            when {
                // Any non-active status is shown as closed: the name and icon are dimmed, only
                // the closed label is visible, and a tap opens a dialog instead of calling
                // onClick.
                data.status != Constants.COMPANY_STATUS_ACTIVE -> {
                    textViewName.alpha = 0.5f
                    imageViewOnlinePayment.alpha = 0.5f
                    infoCompany.isVisible = false
                    layoutClosedCompany.isVisible = true
                    layoutTimeOpenTomorrow.isVisible = false
                }
                // An active company with non-blank schedule text shows that text in the
                // open-tomorrow block instead of the info block.
                !data.scheduleText.isNullOrBlank() -> {
                    textViewName.alpha = 1f
                    imageViewOnlinePayment.alpha = 1f
                    infoCompany.isVisible = false
                    layoutClosedCompany.isVisible = false
                    finder.setText(R.id.text_time, data.scheduleText)
                    layoutTimeOpenTomorrow.isVisible = true
                }
                else -> {
                    textViewName.alpha = 1f
                    imageViewOnlinePayment.alpha = 1f
                    infoCompany.isVisible = true
                    layoutClosedCompany.isVisible = false
                    layoutTimeOpenTomorrow.isVisible = false
                }
            }

            // The rating text is always set, but the whole rating block is hidden when the rating
            // is zero or below.
            finder.setText(R.id.text_rating_company, data.rating.toString())
            finder.find<LinearLayout>(R.id.layout_rating)
                .isVisible = data.rating > 0

            // The promo label is hidden when its text is null or empty.
            val promoLabel = finder.find<TextView>(R.id.text_promotion).apply {
                isVisible = !data.promoLabelText.isNullOrEmpty()
                text = data.promoLabelText
                setTextColor(appThemeHelper.getElementTextColor())
                setRoundedCornerRadius(appThemeHelper.getAccentColor())
            }

            val layoutDeliveryInfo = finder.find<LinearLayout>(R.id.layout_delivery_time)
            val layoutDeliveryPrice = finder.find<LinearLayout>(R.id.layout_delivery_price).apply {
                isVisible = !data.deliveryPriceText.isNullOrEmpty()
            }
            val textDeliveryPrice = finder.find<TextView>(R.id.text_price_delivery).apply {
                text = data.deliveryPriceText
            }
            val textDeliveryInfo = finder.find<TextView>(R.id.text_time_delivery).apply {
                text = data.deliveryTimeText
            }

            // The pixel widths of both delivery strings are measured with each TextView's own
            // paint. Null text is measured as an empty string, so its width is 0.
            val boundsOfDeliveryPriceString = Rect()
            textDeliveryPrice.paint.getTextBounds(
                data.deliveryPriceText.orEmpty(),
                0,
                data.deliveryPriceText.orEmpty().length,
                boundsOfDeliveryPriceString
            )
            val widthOfDeliveryPriceString = boundsOfDeliveryPriceString.width()

            val boundsOfDeliveryTimeString = Rect()
            textDeliveryInfo.paint.getTextBounds(
                data.deliveryTimeText.orEmpty(),
                0,
                data.deliveryTimeText.orEmpty().length,
                boundsOfDeliveryTimeString
            )
            val widthOfDeliveryTimeString = boundsOfDeliveryTimeString.width()

            // The screen width comes from the default display metrics of the activity's window.
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth: Int = displayMetrics.widthPixels
            // The delivery time shows only when its text exists and both strings together take
            // less than 37% of the screen width. Example: on a 1080 px screen the limit is 399.6,
            // so widths of 150 + 240 = 390 show it and 150 + 260 = 410 hide it. The price block's
            // visibility does not depend on this check.
            layoutDeliveryInfo.isVisible =
                !data.deliveryTimeText.isNullOrEmpty() &&
                        widthOfDeliveryPriceString + widthOfDeliveryTimeString < screenWidth * 0.37

            // The status is checked again at tap time from the bound data, matching the dimmed
            // branch above.
            finder.setOnClickListener {
                if (data.status != Constants.COMPANY_STATUS_ACTIVE) {
                    // The dialog has only a close button, which dismisses it, and onClick is not
                    // called.
                    BaseDialogFragment(
                        context,
                        resources.getString(R.string.general_oops),
                        resources.getString(R.string.company_pause_alert_msg),
                        resources.getString(R.string.general_close),
                        onPositiveButtonClick = positiveClickListener@{ dialogInterface, _ ->
                            dialogInterface.dismiss()
                            return@positiveClickListener
                        }
                    ).show()
                } else {
                    onClick(data.id)
                }
            }
        }
    // Binds CompanyShortModel items to the item_company_list layout.
    return ViewRenderer<CompanyShortModel, ViewFinder>(
        R.layout.item_company_list,
        CompanyShortModel::class.java,
        binder
    )
}

/**
 * In the package row, the label is localized through LanguageHelper while the price template is
 * read straight from context.
 */
fun createPackageRenderer(
    context: Context,
    appThemeHelper: AppThemeHelper
): ViewRenderer<PackageModel, ViewFinder> {
    val binder: Binder<PackageModel, ViewFinder> =
        Binder<PackageModel, ViewFinder> { data, finder, _ ->
            finder.find<ConstraintLayout>(R.id.container)
                .setRoundedCorners(appThemeHelper.getBlockColor())
            finder.setText(
                R.id.text_package,
                LanguageHelper.setResources(context).getString(R.string.cart_package_text)
            )
            // getPrice formats totalPrice, and general_currency places it between currency.first
            // and currency.second.
            val price = data.totalPrice.getPrice()
            finder.find<TextView>(R.id.text_package_price)
                .text = context.getString(
                R.string.general_currency, data.currency.first, price, data.currency.second
            )
        }
    return ViewRenderer<PackageModel, ViewFinder>(
        R.layout.item_cart_package,
        PackageModel::class.java,
        binder
    )
}
