/*
 * Reduces the home screen list to the screens this app can navigate to. A single screen is kept
 * only if PayrollScreens maps it to a navigation key, and expense approvals are kept only when the
 * expensesApprover flag is on. Containers are filtered one level deep by recursion, then kept,
 * replaced by their only child, or dropped. At the top level, all approval screens are finally
 * gathered into one APPROVALS container.
 */
package app.home.configuration

import app.navigation3.Screen
import feature.flags.FeatureFlags
import feature.flags.isEnabled
import nav.payroll.PayrollScreens

object HomeItemFilter {
    fun filterItems(
        level: Int = 0,
        screens: kotlin.collections.List<Screen>
    ): kotlin.collections.List<Screen> {
        // Returns a fixed set of seven tabs whatever the input, skipping every filter and the
        // approvals grouping.
        if(FeatureFlags.forceInjectAllTabs.isEnabled()){
            return listOf(
                Screen.Single(identifier = "PAY"),
                Screen.Single(identifier = "TIMESHEETS"),
                Screen.Single(identifier = "TIMESHEETS_WITH_INTERVALS_SUPPORT"),
                Screen.Single(identifier = "LEAVE"),
                Screen.Single(identifier = "EXPENSES"),
                Screen.Single(identifier = "APPROVALS"),
                Screen.Single(identifier = "EMPLOYEES")
            )
        }
        val filterList = mutableListOf<Screen>()
        screens.map {
            val keepExpenseApprovals = if(FeatureFlags.expensesApprover.isEnabled()){
                true
            }else{
                it.identifier != "EXPENSE_APPROVALS"
            }

            if (keepExpenseApprovals) {
                if (it is Screen.Single) {
                    val screenKey = PayrollScreens.toNavigationKey(it)
                    if (screenKey != null) filterList.add(it).let { return@let }
                } else if (it is Screen.Container && level == 0) {

                    // The recursion runs at level 1, where containers are skipped, so any
                    // container nested inside another is dropped.
                    val subList = filterItems(
                        level = 1,
                        screens = it.screens
                    )

                    if (subList.size > 1) {
                        val container = it.copy(screens = subList)
                        filterList.add(container)
                    } else if (subList.size == 1) {
                        filterList.add(subList[0])
                    }
                }
            }
        }

        // Group the approval screens into one container where the first of them was.
        if(level == 0) {
            val range = PayrollScreens.approvalScreens
            val index = filterList.indexOfFirst {
                range.contains(it.identifier)
            }
            // index is taken before removal, and every item ahead of it is a non-approval, so it
            // still points to the right slot; for example, [PAY, A1, LEAVE, A2] becomes [PAY,
            // APPROVALS(A1, A2), LEAVE].
            if (index >= 0) {
                val approvalsScreens = mutableListOf<Screen>()
                for (i in filterList) {
                    if (range.contains(i.identifier)) { approvalsScreens.add(i) }
                }
                filterList.removeAll(approvalsScreens)
                filterList.add(
                    index,
                    Screen.Container("APPROVALS", approvalsScreens)
                )
            }
        }

        return filterList
    }
}
