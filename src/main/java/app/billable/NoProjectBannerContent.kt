/*
 * Shows one line of text from a string resource, with the customer name inserted, or an empty
 * string when the name is null.
 */
package app.billable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

@Composable
private fun NoProjectBannerContent(customerName: String?) {
  Text(
    text = stringResource(
      R.string.message_expense_no_project_no_customer_title,
      customerName.orEmpty()
    )
  )
}
