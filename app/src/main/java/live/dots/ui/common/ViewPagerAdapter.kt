/*
 * Gives ViewPager2 the exact fragment instances it was built with, by position, instead of
 * creating new ones; the list size sets the page count.
 */
package live.dots.ui.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per fragment, in list order.
 */
class ViewPagerAdapter(
    private val fragments: List<Fragment>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
