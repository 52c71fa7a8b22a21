package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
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
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val alex = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"

    @Test
    fun aClaimInAnotherCurrencyIsSubmittedWithTheRateAndShowsItsConvertedTotal() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        compose.onNodeWithText("Skip").performClick()
        host.settle()
        compose.onNodeWithText("NZD").performClick()
        host.settle()
        compose.onNodeWithText("AUD - Australian Dollar").performClick()
        host.settle()
        compose.onNodeWithText("AUD").assertIsDisplayed()

        compose.onNodeWithText("Amount").performTextInput("100")
        compose.onNodeWithText("Description (optional)").performTextInput("Sydney taxi")
        compose.onNodeWithText("Spent at").performTextInput("Harbour Cabs")
        compose.onNodeWithText("Account").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("420 - Travel").performClick()
        host.settle()
        compose.onNodeWithText("Tax rate").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("GST on expenses").performClick()
        host.settle()
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Sydney taxi" }
        assertEquals(listOf("AUD", 1.08, 100.0), listOf(claim.currency, claim.currencyRate, claim.total))
        // Its details show the total converted to the organisation's currency: 100 AUD at 1.08.
        compose.onNodeWithText("Sydney taxi", substring = true).performClick()
        host.settle()
        compose.onNodeWithText("NZD 108.00").assertExists()
    }

    @Test
    fun aChangedPurchaseDateFetchesThatDaysRate() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText("Expense claim").performClick()
        host.settle()
        compose.onNodeWithText("Skip").performClick()
        host.settle()
        compose.onNodeWithText("NZD").performClick()
        host.settle()
        compose.onNodeWithText("AUD - Australian Dollar").performClick()
        host.settle()
        compose.onNodeWithText("Description (optional)").performTextInput("Melbourne hotel")

        // The first day of the month the picker shows, on which the Australian dollar stood at 1.25.
        compose.onNodeWithText("Spent on").performScrollTo().performClick()
        host.settle()
        val picker = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val root = picker.requireDialog().window!!.decorView
        val month = views(root).filterIsInstance<GridView>().first { grid -> grid.isShown && (0 until grid.count).any { grid.adapter.getItem(it) is Long } }
        val first = (0 until month.count).first { month.adapter.getItem(it) is Long }
        val day = Instant.ofEpochMilli(month.adapter.getItem(first) as Long).atZone(ZoneOffset.UTC).toLocalDate().toString()
        StandIns.servers.api.expenses.setRate(alex, "AUD", day, 1.25)
        month.performItemClick(month.getChildAt(first - month.firstVisiblePosition), first, first.toLong())
        root.findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        host.settle()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        host.settle()

        val claim = StandIns.servers.api.expenses.claimsOf(alex).single { it.description == "Melbourne hotel" }
        assertEquals(listOf(day, "AUD", 1.25), listOf(claim.date, claim.currency, claim.currencyRate))
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }
}
