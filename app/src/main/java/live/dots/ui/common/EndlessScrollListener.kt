/*
 * onScrolled keeps three fields across calls: the page counter, the item count seen at the last
 * load, and a loading flag. The flag is cleared when the adapter grows and set again each time
 * onLoadMore fires. A shrinking adapter resets the counter.
 */
package live.dots.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the list is scrolled to within VISIBLE_THRESHOLD items of its end, and not
 * again until the adapter has grown.
 */
abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // Example: with 20 items and last visible position 16, 16 + 5 = 21 > 20, so page 1 is
        // requested with a count of 20.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++
            loading = true
            onLoadMore(currentPage, totalItemCount)
        }
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
