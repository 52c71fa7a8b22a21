/*
 * Shows two claim totals, submitted and to be paid, side by side with a thin vertical divider,
 * from an AsyncState of the expense summary. On error a tappable titled section that calls onRetry
 * is added above the totals. The totals row is drawn in every state; while no summary value is
 * available each figure is rendered under a placeholder rather than hidden, so the layout keeps
 * its size.
 */
package app.claims.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.expense.ClaimsSummary as ExpenseClaimsSummary
import app.ui.TitledSection
import app.theme.resolvePalette
import app.theme2.TypographyDefaults
import app.ui.placeholder.placeholder
import app.util.formatNumber
import colors.ThemeColors
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R

@Composable
internal fun ClaimsSummary(
    state: AsyncState<ExpenseClaimsSummary>,
    onRetry: () -> Unit,
) {
    // The error section is added above the row, not in place of it; its subtitle is the New Relic
    // session id only when the agent has started, otherwise null.
    if (state is AsyncState.Error) {
        TitledSection(
            ErrorScreenComposables.failedLoadSummaryComposable,
            subtitle = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
            onClick = { onRetry() },
        )
    }
    // When this is null, both columns fall back to a fixed figure and show their placeholders.
    val summary: ExpenseClaimsSummary? = state.getOrNull()

    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both columns take weight 1f, so they share equally the width left beside the divider.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fallback figure is only drawn beneath the placeholder, which is visible exactly
            // when summary is null.
            Text(
                (summary?.submittedTotal ?: 1000.0).formatNumber(),
                modifier = Modifier.placeholder(
                    visible = summary == null,
                    color = resolvePalette().content.tertiary,
                ),
                style = TypographyDefaults.typography.headingTwo
                    .copy(textAlign = TextAlign.Center),
            )
            Text(
                stringResource(R.string.submitted),
                style = TypographyDefaults.typography.label
                    .copy(
                        color = ThemeColors.secondaryTextColor(),
                        textAlign = TextAlign.Center,
                    ),
            )
        }
        Divider(
            modifier = Modifier
                .height(50.dp)
                .padding(vertical = 5.dp)
                .width(1.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Same fallback and placeholder rule as the submitted column, applied to
            // approvedTotal.
            Text(
                (summary?.approvedTotal ?: 1000.0).formatNumber(),
                modifier = Modifier.placeholder(
                    visible = summary == null,
                    color = resolvePalette().content.tertiary,
                ),
                style = TypographyDefaults.typography.headingTwo
                    .copy(textAlign = TextAlign.Center),
            )
            Text(
                stringResource(R.string.to_be_paid),
                style = TypographyDefaults.typography.label
                    .copy(
                        color = ThemeColors.secondaryTextColor(),
                        textAlign = TextAlign.Center,
                    ),
            )
        }
    }
}
