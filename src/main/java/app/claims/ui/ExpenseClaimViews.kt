/*
 * Renders one expense claim as a list card and formats its dates. ClaimCard fills a Panel with the
 * total as trailing content, ClaimStatusContent as the title and ClaimPaymentStatus as the body.
 * ClaimStatusContent either shows an analysis message or delegates to ClaimSummaryRow.
 * formatClaimDate reads LocalContext, so it can only be called during composition.
 */
package app.claims.ui

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.expense.ClaimOverview
import app.expense.ExpenseStatus
import expense.labels.getDistanceUnitAbbreviation
import expense.labels.getStatusLabel
import app.expenses.core.colorFor
import app.ui.Panel
import app.ui.showStatus
import app.util.formatNumber
import com.obvedex.payday.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Claims with a status in this list show the analysis-in-progress text and their creation date, in
 * place of the description and detail line.
 */
val analysingStatuses: List<ExpenseStatus> = listOf(
    ExpenseStatus.ExportedStatus,
    ExpenseStatus.DeletedStatus
)

@Composable
fun ClaimSummaryRow(claim: ClaimOverview) {
    // A null description and an empty one both fall back to the no-description string.
    val descriptionText = claim.description.orEmpty().ifEmpty {
        stringResource(R.string.exp_no_description_message)
    }

    // A claim without its own date shows its creation date under the created label. With a date,
    // standard claims use the spent label and distance claims use the traveled-on label.
    val dateText: String = when (claim) {
        is ClaimOverview.StandardClaimOverview -> {
            if (claim.date == null) {
                stringResource(R.string.exp_claim_created, claim.createdAt.formatClaimDate())
            } else {
                stringResource(R.string.exp_claim_spent, claim.date.formatClaimDate())
            }
        }

        is ClaimOverview.DistanceClaimOverview -> {
            if (claim.date == null) {
                stringResource(R.string.exp_claim_created, claim.createdAt.formatClaimDate())
            } else {
                stringResource(R.string.exp_claim_traveled_on, claim.date.formatClaimDate())
            }
        }
    }

    // The detail is the vendor for standard claims. For distance claims it is the formatted
    // distance followed by its unit abbreviation, or null when no distance is set.
    val entityType: String? = when (claim) {
        is ClaimOverview.StandardClaimOverview -> claim.vendor
        is ClaimOverview.DistanceClaimOverview -> {
            val distanceValue = claim.distance
            if (distanceValue == null) {
                null
            } else {
                val context = LocalContext.current
                val distance = distanceValue.formatNumber()
                val distanceUnits = claim.distanceUnits.getDistanceUnitAbbreviation(context.resources)
                "$distance $distanceUnits"
            }
        }
    }

    Column {
        Text(text = descriptionText, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(buildString {
            append(dateText)
            // The separator is added only when there is a detail, so a null or empty vendor leaves
            // the date text alone. With a detail of 12.5 km, the line reads the date text and then
            // " • 12.5 km".
            if (!entityType.isNullOrEmpty()) {
                append(" • ")
                append(entityType)
            }
        }, maxLines = 1, overflow = TextOverflow.Ellipsis)

    }
}

@Composable
fun ClaimStatusContent(claim: ClaimOverview) {
    if (analysingStatuses.contains(claim.status)) {
        Column {
            Text(text = stringResource(R.string.exp_claim_analysis_in_progress))
            Text(text = stringResource(R.string.exp_claim_created, claim.createdAt.formatClaimDate()))
        }
    } else {
        ClaimSummaryRow(claim = claim)
    }
}

@Composable
fun ClaimCard(
    claim: ClaimOverview,
    onClick: (() -> Unit)? = null
) {
    Panel(
        trailing = {
            Text(claim.total.formatNumber())
        },
        onClick = onClick,
        title = {
            ClaimStatusContent(claim)
        },
        body = {
            ClaimPaymentStatus(claim)
        }
    )
}

@Composable
fun ClaimPaymentStatus(claim: ClaimOverview) {
    val isDistanceClaim = claim is ClaimOverview.DistanceClaimOverview

    // Reconciled claims show the paid label with the date their status last changed. Every other
    // status uses its status label, which can differ for distance claims.
    val statusText = if (claim.status == ExpenseStatus.ReconciledStatus) {
        val statusUpdatedAt = claim.statusUpdatedAt.formatClaimDate()
        val reconciledWithDate = R.string.expense_status_paid_with_date
        stringResource(reconciledWithDate, statusUpdatedAt)
    } else {
        claim.status.getStatusLabel(LocalContext.current.resources, isDistanceClaim)
    }

    showStatus(
        status = statusText,
        color = claim.status.colorFor()
    )
}

@Composable
fun Date?.formatClaimDate(): String {
    // Null dates give an empty string and today's dates give the today label. Other dates give the
    // day and short month, with the year added only when it differs from the current year.
    // Locale.ENGLISH keeps month names in English whatever the device language.
    val todayLabel = LocalContext.current.getString(R.string.exp_claim_today)
    return if (this == null) {
        ""
    } else if (DateUtils.isToday(time)) {
        todayLabel
    } else {
        val today = Calendar.getInstance()
        val dateCal = Calendar.getInstance().apply { time = this@formatClaimDate }
        val isSameYear = today.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)
        val pattern = if (isSameYear) "d MMM" else "d MMM, yyyy"
        val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
        formatter.format(this)
    }
}
