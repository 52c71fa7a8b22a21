package app.activity

import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation3.Screen
import com.obvedex.home.HomeActivity

class HomeTabAdapter(val activity: HomeActivity) : FragmentStateAdapter(activity) {
    val tabs = mutableListOf<Screen>()

    // Item ids are derived from the hash of each tab's identifier
    override fun containsItem(id: Long) = tabs.any { it.identifier.hashCode().toLong() == id }

    override fun getItemCount() = tabs.size

    /**
     * Must stay in step with containsItem. Identifiers with equal hash codes would share one id.
     */
    override fun getItemId(position: Int) = tabs[position].identifier.hashCode().toLong()
}
