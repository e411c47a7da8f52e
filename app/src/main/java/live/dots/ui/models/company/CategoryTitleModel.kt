/*
 * A list row that carries only a category title.
 */
package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class CategoryTitleModel(val title: String) : ViewModel
