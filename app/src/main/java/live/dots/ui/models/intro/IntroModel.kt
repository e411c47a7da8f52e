package live.dots.ui.models.intro

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * One intro page. A null or empty title or description falls back to the built-in texts.
 */
class IntroModel(
    val id: Int,
    val textTitle: String?,
    val textDescription: String?
) : ViewModel
