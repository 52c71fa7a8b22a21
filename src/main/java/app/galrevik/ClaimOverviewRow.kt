/*
 * Renders one claim as a Material list item with three parts: a description headline, a supporting
 * line of date, amount, distance or vendor, and status, and a chevron icon. Both the visible line
 * and the spoken summary from buildDescription branch on the two claim kinds with exhaustive when
 * expressions. The children's semantics are replaced by that summary, so a field added to one text
 * is not heard or seen in the other.
 */
package app.galrevik

import android.content.res.Resources
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import app.expense.ClaimForUserOverview
import app.util.formatAmount
import com.obvedex.payday.R
import expense.labels.getDistanceUnitAbbreviation
import expense.labels.getStatusLabel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The claim's date as the claims lists show it, in English (e.g. 3 Dec 2026). */
private fun localDateToString(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH))

object ClaimOverviewRow {
  @Composable
  fun showOverview(modifier: Modifier = Modifier, claim: ClaimForUserOverview) {
    // Resources come from the composition's context, so the plain getString calls below and the
    // non-composable buildDescription can resolve strings.
    val resources: Resources = LocalContext.current.resources
    // Segments are joined with bullet separators. A standard claim with vendor "Cafe" gives the
    // spent-on label, then " • " with the currency and formatted total, " • Cafe", and " • " with
    // the status. A null or empty vendor drops that segment entirely.
    val dateString: String =
      when (claim) {
        is ClaimForUserOverview.DistanceClaimForUserOverview -> {
          val label =
            resources.getString(
              R.string.la_traveled_on_label,
              localDateToString(claim.date),
            )
          val amount = " • " + claim.currency + " " + formatAmount(claim.total)
          // Distance is formatted to four decimal places, followed by a space and the unit
          // abbreviation.
          val distance =
            " • " +
              formatAmount(claim.distance, decimalPlaces = 4) +
              " " +
              claim.distanceUnits.getDistanceUnitAbbreviation(resources)
          val status =
            " • " +
              claim.status.getStatusLabel(resources, true)
          label + amount + distance + status
        }

        is ClaimForUserOverview.StandardClaimForUserOverview -> {
          val label =
            resources.getString(
              R.string.la_spent_on_label,
              localDateToString(claim.date),
            )
          val amount = " • " + claim.currency + " " + formatAmount(claim.total)
          val vendor = if (!claim.vendor.isNullOrEmpty()) " • ${claim.vendor}" else ""
          val status =
            " • " + claim.status.getStatusLabel(resources, true)
          label + amount + vendor + status
        }
      }
    // clearAndSetSemantics drops the Text and Icon semantics, so accessibility services read only
    // the built description. The headline falls back to a placeholder string when the description
    // is null or empty, and is cut to two lines with an ellipsis.
    ListItem(
      modifier = modifier.clearAndSetSemantics {
        contentDescription = buildDescription(claim, resources)
      },
      headlineContent = {
        Text(
          text = if (claim.description.isNullOrEmpty()) stringResource(R.string.la_expense_no_description)
            else claim.description!!,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
        )
      },
      overlineContent = { Icon(Icons.Default.ChevronRight, contentDescription = null) },
      supportingContent = { Text(dateString) }
    )
  }

  // Builds the spoken summary in a fixed order: status phrase, then amount followed by currency
  // (the reverse of the visible text), then the optional description, then the kind-specific date
  // phrase. The status label here gets true only for distance claims.
  private fun buildDescription(claim: ClaimForUserOverview, resources: Resources): String {
    val expenseContentDescription =
      StringBuilder(
        resources.getString(
          R.string.expense_status_content_description,
          claim.status.getStatusLabel(resources, claim is ClaimForUserOverview.DistanceClaimForUserOverview),
        )
      )
    expenseContentDescription.append(", ${formatAmount(claim.total)} ${claim.currency}")
    if (!claim.description.isNullOrEmpty()) {
      expenseContentDescription.append(", ${claim.description}")
    }
    // This separator is always appended, so the kind-specific part follows a comma whether or not
    // a description was added.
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
        // The distance has no space before its unit, but it has a trailing space before the
        // traveled-on phrase.
        expenseContentDescription.append(
          "${formatAmount(claim.distance, decimalPlaces = 4)}${claim.distanceUnits.getDistanceUnitAbbreviation(resources)} "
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
