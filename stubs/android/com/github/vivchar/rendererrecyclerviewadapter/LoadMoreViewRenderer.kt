// Replacement for RendererRecyclerViewAdapter 2.x's LoadMoreViewRenderer: the served 3.0.1 has the
// same renderer of the "load more" row under the name LoadMoreViewBinder.
package com.github.vivchar.rendererrecyclerviewadapter

import androidx.annotation.LayoutRes

open class LoadMoreViewRenderer(@LayoutRes layoutID: Int) : LoadMoreViewBinder(layoutID)
