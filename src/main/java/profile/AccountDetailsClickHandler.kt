/*
 * Turns a tapped account-details Screen into navigation. The screen's identifier picks a
 * destination key. Account-management keys are opened through the result channel so a String
 * result can come back, and the other keys are forwarded.
 */
package profile

import app.expenses2.ClaimKind
import app.navigation.Destination
import com.obvedex.expenses.ManageAccountsKey
import com.obvedex.expenses.ManageFenviRelKey
import com.obvedex.payroll.EmployeeProfileKey
import app.navigation3.Screen
import dev.enro.core.NavigationHandle
import dev.enro.core.NavigationKey
import dev.enro.core.NavigationKey.WithResult
import dev.enro.core.forward
import dev.enro.core.result.EnroResultChannel
import java.util.Locale

internal class AccountDetailsClickHandler(
    private val resultChannel: EnroResultChannel<String, WithResult<String>>,
    private val navigationHandle: NavigationHandle,
) : (Screen) -> Unit {
    override fun invoke(screen: Screen) {
        // Uppercasing with a fixed English locale makes the match ignore case on every device
        // locale, so "payroll_details" still matches. An unknown identifier gives null, and the
        // tap does nothing.
        when (screen.identifier.uppercase(Locale.ENGLISH)) {
            "MILEAGE_ACCOUNTS" -> ManageAccountsKey(ClaimKind.Mileage) as NavigationKey
            "EXPENSES_ACCOUNTS" -> ManageAccountsKey(ClaimKind.Expenses)
            "EXPENSES_USERS" -> ManageFenviRelKey()
            "PAYROLL_DETAILS" -> EmployeeProfileKey(
                Destination.Home,
            )

            else -> null
        }?.also {
            if (it is ManageAccountsKey) {
                // The generic type argument can't be checked at runtime, so the cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                resultChannel.open(it as WithResult<String>)
            } else {
                navigationHandle.forward(it)
            }
        }
    }
}
