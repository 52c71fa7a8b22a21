/*
 * Draws one claim as a list card whose visible lines and merged spoken description are built from
 * the same claim fields. The title and detail column clear their own semantics through
 * ClearSemanticsBlock and ClearSemanticsReset, so a screen reader reads only the description set
 * on the card. Standard and distance claims differ in their date phrase, the distance figure, and
 * whether a vendor can appear.
 */
package app.expenses3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.claims.ui.formatClaimDate
import app.expense.ClaimForApprovalOverview
import app.expense.ClaimForApprovalOverview.DistanceClaimForApprovalOverview
import app.expense.ClaimForApprovalOverview.StandardClaimForApprovalOverview
import com.obvedex.payday.R
import app.util.formatAmount
import expense.labels.getDistanceUnitAbbreviation
import java.time.ZoneId
import java.util.Date

@Composable
fun ClaimItem(
    modifier: Modifier = Modifier,
    claim: ClaimForApprovalOverview,
    onClick: (() -> Unit)? = null,
) {
    // Resources are read here because the semantics block below is not composable and cannot call
    // stringResource.
    val resources = LocalContext.current.resources
    // The claim's date is taken at midnight in the device time zone and turned into a Date, since
    // formatClaimDate is called on a Date.
    val claimDate = Date.from(claim.date.atStartOfDay(ZoneId.systemDefault()).toInstant()).formatClaimDate()

    // Standard claims read "spent on"; any other claim type reads "traveled on".
    val spentOn = if(claim is StandardClaimForApprovalOverview)
        stringResource(R.string.la_spent_on_label, claimDate)

    else
        stringResource(R.string.la_traveled_on_label, claimDate)

    // These are the spoken forms of the two labels above, used only in the content description.
    val spentOnDescription = if(claim is StandardClaimForApprovalOverview)
        stringResource(R.string.la_spent_on_content_description, claimDate)

    else
        stringResource(R.string.la_traveled_on_content_description, claimDate)


    ListItemCard(
        modifier = modifier.semantics(mergeDescendants = true) {
            // Spoken order is purchaser, total, optional description, distance for distance
            // claims, date phrase, then vendor for standard claims. The total is read amount
            // first, while the visible text puts the currency first.
            contentDescription = buildString {
                append(
                    resources.getString(
                        R.string.la_expense_submitted_by_content_description,
                        claim.purchaser,
                    ),
                )

                // The spoken total uses the same default formatting as the visible total further
                // down.
                append(
                    ", ${formatAmount(claim.total)} ${claim.currency}",
                )

                // Null and empty descriptions are both skipped, so no empty ", " part is read.
                if (claim.description.isNullOrEmpty().not()) {
                    append(
                        ", ${claim.description}",
                    )
                }

                // This separator is always added, so the distance or the date phrase follows
                // without another comma.
                append(", ")

                if (claim is DistanceClaimForApprovalOverview) {
                    val distance =
                        formatAmount(claim.distance, decimalPlaces = 4)

                    // Number and unit abbreviation are joined with no space, and the trailing
                    // space separates them from the date phrase.
                    append(
                        "$distance${
                            claim.distanceUnits.getDistanceUnitAbbreviation(resources)
                        } ",
                    )
                }

                append(spentOnDescription)

                // Only standard claims carry a vendor, and it is read only when non-empty.
                if (claim is StandardClaimForApprovalOverview && claim.vendor.isNullOrEmpty().not()) {
                    append(
                        ", at ${claim.vendor}",
                    )
                }
            }
        },
        title = {
            Text(
                text = claim.purchaser,
                modifier = Modifier.clearAndSetSemantics(ClearSemanticsBlock),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        content = {
            Column(
                modifier = Modifier.clearAndSetSemantics(ClearSemanticsReset),
            ) {
                Text(
                    text = "${claim.currency} ${formatAmount(claim.total)}",
                )

                Spacer(
                    modifier = Modifier.height(8.dp),
                )

                // A missing or empty description shows a placeholder string instead of a blank
                // line.
                Text(
                    text = if (claim.description.isNullOrEmpty()) {
                        stringResource(R.string.la_expense_no_description)
                    } else {
                        claim.description!!
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Claims of any type other than these two show no third line.
                when (claim) {
                    is StandardClaimForApprovalOverview -> Text(
                        text = buildString {
                            append(spentOn)

                            // The bullet and vendor are left off when the vendor is null or empty,
                            // leaving only the date phrase.
                            if (claim.vendor.isNullOrEmpty().not()) {
                                append(" • ${claim.vendor}")
                            }
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    is DistanceClaimForApprovalOverview -> Text(
                        text =
                        "$spentOn • ${formatAmount(claim.distance, decimalPlaces = 4)} ${claim.distanceUnits.getDistanceUnitAbbreviation(resources)}",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        },
        onClick = onClick,
    )
}
