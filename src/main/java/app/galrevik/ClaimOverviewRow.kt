package app.galrevik

import android.content.res.Resources
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import app.expense.ClaimForUserOverview
import app.ui.sheetBody
import app.util.localDateToString
import com.obvedex.payday.R
import expenses.status.ExpenseStatusText
import formatting.formatNumber
import units.getDistanceLabel

object ClaimOverviewRow {
  @Composable
  fun showOverview(modifier: Modifier = Modifier, claim: ClaimForUserOverview) {
    val resources: Resources = LocalContext.current.resources
    // The visible summary reads: date label, currency and total, then distance with unit or
    // vendor, then status, joined by bullet separators.
    val dateString: String =
      when (claim) {
        is ClaimForUserOverview.DistanceClaimForUserOverview -> {
          val label =
            resources.getString(
              R.string.la_traveled_on_label,
              localDateToString(claim.date),
            )
          val amount = " • " + claim.currency + " " + formatNumber(claim.total, 0, 15)
          val distance =
            " • " +
              formatNumber(claim.distance, 4, 12) +
              " " +
              getDistanceLabel(claim.distanceUnits, resources)
          val status =
            " • " +
              ExpenseStatusText.getStatusText(claim.status, resources, isDistanceClaim = true)
          label + amount + distance + status
        }

        is ClaimForUserOverview.StandardClaimForUserOverview -> {
          val label =
            resources.getString(
              R.string.la_spent_on_label,
              localDateToString(claim.date),
            )
          val amount = " • " + claim.currency + " " + formatNumber(claim.total, 0, 15)
          // A null or empty vendor drops the whole segment, so no stray separator appears.
          val vendor = if (!claim.vendor.isNullOrEmpty()) " • ${claim.vendor}" else ""
          val status =
            " • " + ExpenseStatusText.getStatusText(claim.status, resources, isDistanceClaim = true)
          label + amount + vendor + status
        }
      }
    // clearAndSetSemantics replaces the semantics of the child texts, so accessibility services
    // read only the description built below.
    sheetBody(
      modifier.clearAndSetSemantics {
        contentDescription = buildDescription(claim, resources)
      },
      headline = {
        Text(
          text = if (claim.description.isNullOrEmpty()) stringResource(R.string.la_expense_no_description)
            else claim.description!!,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
        )
      },
      overline = { Icon(l1.q_2.a(), contentDescription = null) },
      supporting = { Text(dateString) }
    )
  }

  /**
   * The spoken order is: status, total and currency, description if present, then either the
   * spent-on date and vendor or the distance and traveled-on date.
   */
  private fun buildDescription(claim: ClaimForUserOverview, resources: Resources): String {
    val expenseContentDescription =
      StringBuilder(
        resources.getString(
          R.string.expense_status_content_description,
          ExpenseStatusText.getStatusText(
            claim.status,
            resources,
            isDistanceClaim = claim is ClaimForUserOverview.DistanceClaimForUserOverview,
          ),
        )
      )
    expenseContentDescription.append(", ${formatNumber(claim.total, 0, 14)} ${claim.currency}")
    // Without a description, both the text and its comma are skipped.
    if (!claim.description.isNullOrEmpty()) {
      expenseContentDescription.append(", ${claim.description}")
    }
    // This separator is always added, and the claim-specific text always follows it.
    expenseContentDescription.append(", ")

    // Add claim specific info like distance or vendor
    when (claim) {
      is ClaimForUserOverview.StandardClaimForUserOverview -> {
        expenseContentDescription.append(
          resources.getString(
            R.string.la_spent_on_content_description,
            localDateToString(claim.date),
          )
        )
        if (!claim.vendor.isNullOrEmpty()) {
          expenseContentDescription.append(", at ${claim.vendor}")
        }
      }
      is ClaimForUserOverview.DistanceClaimForUserOverview -> {
        expenseContentDescription.append(
          "${formatNumber(claim.distance, 4, 12)}${getDistanceLabel(claim.distanceUnits, resources)} "
        )
        expenseContentDescription.append(
          resources.getString(
            R.string.la_traveled_on_content_description,
            localDateToString(claim.date),
          )
        )
      }
    }
    return expenseContentDescription.toString()
  }
}
