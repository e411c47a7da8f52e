package live.dots.ui.models.company

import androidx.annotation.DrawableRes
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * A company information tab; the id tells which sheet a tap opens.
 */
class InfoModel(
    val id: Int,
    @DrawableRes val drawable: Int,
    val title: String
) : ViewModel
