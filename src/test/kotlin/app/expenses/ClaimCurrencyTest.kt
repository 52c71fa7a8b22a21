/*
 * Creates expense claims in another currency than the default NZD and checks what the server
 * stores. The first test submits 100 AUD at the server's rate and follows the converted total into
 * the claim's details and into the summary. The second test sets a rate for one specific day on
 * the server. It then picks that day in the Material date picker by walking the dialog's views,
 * and checks that the saved claim took that day's rate.
 */
package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import androidx.activity.ComponentActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A claim in another currency than the organisation's, converted at the server's rate. */
@RunWith(RobolectricTestRunner::class)
class ClaimCurrencyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Reads StandIns.servers before any test and discards the value, so its first-access
            // setup runs once per class.
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aClaimInAnotherCurrencyIsSubmittedWithTheRateAndShowsItsConvertedTotal() {
        val host = StandIns.newExpenseClaim(compose)
        // The currency button shows the current currency's code; pressing it opens the list of
        // currencies.
        compose.onNodeWithText("NZD").performClick()
        StandIns.settleUntil(compose, host, hasText("AUD - Australian Dollar"))
        compose.onNodeWithText("AUD - Australian Dollar").performClick()
        host.settle()
        compose.onNodeWithText("AUD").assertIsDisplayed()

        compose.onNodeWithText("Amount").performTextInput("100")
        compose.onNodeWithText("Description (optional)").performTextInput("Sydney taxi")
        compose.onNodeWithText("Spent at").performTextInput("Harbour Cabs")
        // The account brings its default tax rate.
        StandIns.pick(compose, host, "Account", "420 - Travel")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Sydney taxi" }
        // One list comparison, so a failure shows all three values: the total stays in the claim's
        // currency and the rate sits beside it.
        assertEquals(listOf("AUD", 1.08, 100.0), listOf(claim.currency, claim.currencyRate, claim.total))
        // Nodes that accept text input are excluded, so the form field still holding the
        // description can't match in place of the listed claim.
        StandIns.settleUntil(compose, host, hasText("Sydney taxi", substring = true) and !hasSetTextAction())
        // Its details show the total converted to the organisation's currency: 100 AUD at 1.08.
        compose.onNodeWithText("Sydney taxi", substring = true).performClick()
        // The details convert the total at the claim's rate: 100 × 1.08 = 108.00.
        StandIns.settleUntil(compose, host, hasText("NZD 108.00"))
        compose.onNodeWithText("NZD 108.00").assertExists()
        // The summary counts it at its rate too: 120.00 + 18.00 + 108.00 submitted.
        (host.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Goes back through the activity's back dispatcher, as the system back does, and waits for
        // the summary.
        StandIns.settleUntil(compose, host, hasText("246.00"))
        compose.onNodeWithText("246.00").assertIsDisplayed()
    }

    @Test
    fun aChangedPurchaseDateFetchesThatDaysRate() {
        val host = StandIns.newExpenseClaim(compose)
        compose.onNodeWithText("NZD").performClick()
        StandIns.settleUntil(compose, host, hasText("AUD - Australian Dollar"))
        compose.onNodeWithText("AUD - Australian Dollar").performClick()
        host.settle()
        compose.onNodeWithText("Description (optional)").performTextInput("Melbourne hotel")

        // The first day of the month the picker shows, on which the Australian dollar stood at 1.25.
        compose.onNodeWithText("Spent on").performScrollTo().performClick()
        host.settle()
        // The picker is a fragment of the top activity; single fails unless exactly one is open.
        val picker = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val root = picker.requireDialog().window!!.decorView
        // Of the dialog's grids, takes the one on screen that holds a Long item; day cells carry
        // their day as epoch milliseconds, padding cells don't.
        val month = views(root).filterIsInstance<GridView>().first { grid -> grid.isShown && (0 until grid.count).any { grid.adapter.getItem(it) is Long } }
        // Leading padding positions hold no Long: if positions 0 to 2 are padding, first is 3.
        val first = (0 until month.count).first { month.adapter.getItem(it) is Long }
        // Read in UTC, since the picker's day values are UTC midnights; LocalDate prints the ISO
        // yyyy-MM-dd form that setRate and claim.date use.
        val day = Instant.ofEpochMilli(month.adapter.getItem(first) as Long).atZone(ZoneOffset.UTC).toLocalDate().toString()
        // The rate is set before the day is picked, so the rate fetched after the pick is 1.25.
        StandIns.servers.api.expenses.setRate(alex, "AUD", day, 1.25)
        // The adapter position becomes a child index: with first 3 and firstVisiblePosition 0, the
        // child at index 3 is clicked.
        month.performItemClick(month.getChildAt(first - month.firstVisiblePosition), first, first.toLong())
        root.findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        host.settle()
        // Saves instead of submitting; the stored claim must still carry the picked day and its
        // rate.
        compose.onNodeWithText("Save").performScrollTo().performClick()
        host.settle()

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Melbourne hotel" }
        assertEquals(listOf(day, "AUD", 1.25), listOf(claim.date, claim.currency, claim.currencyRate))
    }

    /**
     * Yields the view, then each child's subtree in order, lazily, so first() above stops as soon
     * as it finds a match.
     */
    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }
}
