package live.dots.ui.common

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewModel
import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder

/**
 * A composite renderer whose nested RecyclerView gets its own SnapHelper from snapHelper, so the
 * inner list settles on item positions after a scroll or fling.
 */
class SnapCompositeViewRenderer<M : CompositeViewModel, VF : ViewFinder>(
    @LayoutRes layoutID: Int,
    @IdRes recyclerViewID: Int,
    type: Class<M>,
    private val snapHelper: () -> SnapHelper,
    decorations: List<RecyclerView.ItemDecoration>
) : CompositeViewRenderer<M, VF>(layoutID, recyclerViewID, type, decorations) {

    /**
     * Attaching happens when the holder is created, not on bind, so it runs once per holder rather
     * than on every rebind.
     */
    override fun createViewHolder(parent: ViewGroup): CompositeViewHolder<VF> {
        return super.createViewHolder(parent).apply {
            snapHelper().attachToRecyclerView(recyclerView)
        }
    }
}
