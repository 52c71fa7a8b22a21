/*
 * Holds reusable composable lambdas for error content: short texts and a tinted icon that fill the
 * slots of TitledSection, which uses TryAgain as its button content and FailIcon as its default
 * icon.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.ThemePalettes.darkPalette
import app.theme.ThemePalettes.lightPalette
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

object PlaceholderComposables {
    val TryAgain: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.x4e_xui_try_again),
        )
    }

    // Fail icon tinted with the primary text color of the current palette.
    val FailIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_fail),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                (if (LocalDarkTheme.current) darkPalette else lightPalette).content.primary
            ),
        )
    }

    /**
     * These texts set no style of their own, so when passed as a title or action to TitledSection
     * they take the color and centered alignment from the ProvideTextStyle that wraps that slot.
     */
    val PayslipError: @Composable () -> Unit = {
        Text("Could not load more payslips")
    }

    val BodyCopyLong: @Composable () -> Unit = {
        Text("Body copy goes here.\nPlus some more")
    }

    val TimesheetError: @Composable () -> Unit = {
        Text("Could not load more timesheets")
    }

    val BodyCopy: @Composable () -> Unit = {
        Text("Body copy goes here.")
    }

    /**
     * Private sample that stacks two TitledSection error blocks with no-op clicks; only the second
     * shows a session line, through its subtitle.
     */
    private val PreviewContent: @Composable () -> Unit = {
        TitledSection(
            title = PayslipError,
            action = BodyCopyLong,
            onClick = {},
        )
        TitledSection(
            title = TimesheetError,
            action = BodyCopy,
            subtitle = "sessionID",
            onClick = {},
        )
    }
}
