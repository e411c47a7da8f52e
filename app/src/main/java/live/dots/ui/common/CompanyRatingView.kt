/*
 * Shows a five-star rating row. The constructor inflates the rating layout into this view and
 * collects the five star images in display order. setRating then uses the injected appThemeHelper
 * to tint the first stars up to the rating with the accent color and the rest light grey.
 */
package live.dots.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(ConstraintLayout::class)
class CompanyRatingView(context: Context, attrs: AttributeSet) : Hilt_CompanyRatingView(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * The order matters: index i holds star i+1, and setRating compares that index against the
     * rating.
     */
    private val imagesStar = ArrayList<ImageView>()

    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_company_rating, this, true)
        imagesStar.apply {
            add(view.findViewById(R.id.img_star_1))
            add(view.findViewById(R.id.img_star_2))
            add(view.findViewById(R.id.img_star_3))
            add(view.findViewById(R.id.img_star_4))
            add(view.findViewById(R.id.img_star_5))
        }
    }

    fun setRating(rating: Int) {
        for (i in imagesStar.indices) {
            // Example: rating 3 colors indices 0 to 2 and greys 3 and 4. Zero or a negative rating
            // greys all five stars, and any value above 5 fills all five.
            if (i < rating) {
                imagesStar[i].setImageResource(R.drawable.ic_orange_star)
                imagesStar[i].setColorFilter(appThemeHelper.getAccentColor())
            } else {
                imagesStar[i].setImageResource(R.drawable.ic_grey_star)
                imagesStar[i].setColorFilter(appThemeHelper.getLightGreyColor())
            }
        }
    }
}
