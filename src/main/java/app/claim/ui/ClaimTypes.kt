package app.claim.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expense.details.ClaimType
import app.theme2.TypographyDefaults
import com.obvedex.payday.R

/**
 * Shows a section label, a divider, then one clickable row per ClaimType in declaration order;
 * tapping a row passes that type to onClick.
 */
@Composable
fun showClaimTypes(
    modifier: Modifier = Modifier,
    onClick: (ClaimType) -> Unit,
) = Column(
    modifier = modifier.padding(bottom = 8.dp),
) {
    Text(
        text = stringResource(R.string.exp_new_claim_label),
        modifier =
            Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        style = TypographyDefaults.typography.overline,
    )
    Divider()
    ClaimType.values().forEach {
        val labelRes =
            when (it) {
                ClaimType.EXPENSE -> R.string.expense_claim
                ClaimType.MILEAGE -> R.string.distance_claim
            }
        // clickable comes before padding, so the whole padded row takes taps, not just the text.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onClick(it) }
                    .padding(16.dp),
        ) {
            Text(
                text = stringResource(labelRes),
                style = TypographyDefaults.typography.bodyOne,
            )
        }
    }
}
