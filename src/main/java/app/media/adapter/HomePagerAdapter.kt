/*
 * Supplies the three home pages to a ViewPager2 and creates a new fragment each time the pager
 * asks for a position. Any position other than 0 or 1 returns the status list.
 */
package app.media.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.media.gallery.ChatsFragment
import app.media.gallery.MediaFragment
import app.media.gallery.StatusListFragment

/**
 * The home tabs: 0 the chats, 1 the recovered media, 2 the statuses.
 */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ChatsFragment()
        1 -> MediaFragment()
        else -> StatusListFragment()
    }
}
