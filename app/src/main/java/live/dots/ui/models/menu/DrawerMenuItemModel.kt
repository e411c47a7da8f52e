package live.dots.ui.models.menu

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * A drawer row: the action it navigates with, its title, its icon and a badge text (empty for
 * none).
 */
class DrawerMenuItemModel(
    @IdRes val navigationId: Int,
    @StringRes val name: Int,
    @DrawableRes val image: Int,
    val badge: String
) : ViewModel
