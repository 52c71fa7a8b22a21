package app.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation3.Screen
import com.obvedex.home.HomeActivity
import dev.enro.core.NavigationInstruction
import dev.enro.core.controller.navigationController
import dev.enro.core.fragment.DefaultFragmentExecutor
import nav.payroll.PayrollScreens

class HomeTabAdapter(val activity: HomeActivity) : FragmentStateAdapter(activity) {
    val tabs = mutableListOf<Screen>()

    // Item ids are derived from the hash of each tab's identifier
    override fun containsItem(id: Long) = tabs.any { it.identifier.hashCode().toLong() == id }

    override fun getItemCount() = tabs.size

    /**
     * Must stay in step with containsItem. Identifiers with equal hash codes would share one id.
     */
    override fun getItemId(position: Int) = tabs[position].identifier.hashCode().toLong()

    /**
     * Builds the fragment bound to the tab's navigation key. The tabs are filtered to those with a
     * key (approval screens are always grouped under the APPROVALS fragment), so a missing key or
     * binding throws.
     */
    override fun createFragment(position: Int): Fragment {
        val instruction = NavigationInstruction.Forward(PayrollScreens.toNavigationKey(tabs[position])!!)
        val navigator = activity.application.navigationController.navigatorForKeyType(instruction.navigationKey::class)!!
        return DefaultFragmentExecutor.createFragment(activity.supportFragmentManager, navigator, instruction)
    }
}
