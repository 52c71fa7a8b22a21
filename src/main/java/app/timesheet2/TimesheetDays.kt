/*
 * Draws the header of a timesheet day with Jetpack Compose: a status indicator, the date formatted
 * with a "today" suffix, and, when a callback is given, an add-interval button. DayStatus picks
 * the layout. A day without details gets the single-row DayHeader. Otherwise a ConstraintLayout
 * shows either the day's total hours with a label or the list of validation messages. Children
 * reach their constraints only through string layout ids, so every id in a ConstraintSet must
 * match a layoutId modifier below it. Whether onClick is null decides both whether the button is
 * composed and which ConstraintSet is built.
 */
package app.timesheet2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import app.format.DateUtils2
import app.format.toLocalDate2
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme
import app.validation.TimeConverter
import com.obvedex.payday.R
import com.obvedex.payroll.infrastructure.data.errors.TimesheetValidationIssue
import java.util.Date

/**
 * Button for adding a interval to a timesheet day.
 *
 * @param onClick The callback that is called when the user taps the button.
 * @param modifier The modifier to apply to this layout.
 */
@Composable
fun AddIntervalButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then the 8dp start padding, then clickable. Because
    // padding comes before clickable, the padded strip is not part of the tap target, and the
    // button cannot be tapped without a callback.
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription =
            androidx.compose.ui.res.stringResource(
                R.string.ts_content_description_add_interval_button),
        modifier =
            modifier
                .padding(start = 8.dp)
                .clickable(onClick = onClick),
        tint = MaterialTheme.colors.primary,
    )
}

/**
 * Basic day header with just a status indicator and the date.
 *
 * Provides an [AddIntervalButton] if an onClick callback is provided.
 *
 * @param dayStatusType The status of the day.
 * @param date The date to be shown
 * @param isToday Whether the day is today.
 * @param onClick The callback that is called when the user taps the [AddIntervalButton] to add an
 * interval to the day.
 */
@Composable
fun DayHeader(
    dayStatusType: EntryStatus,
    date: Date,
    isToday: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // The fixed 44dp height minus 8dp of top and bottom padding leaves 28dp for content. The 13dp
    // start and 16dp end padding match the ConstraintLayout in DayStatus, so both kinds of header
    // line up in a list.
    Row(
        modifier =
            Modifier.height(44.dp)
                .padding(start = 13.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 13dp end padding spaces the indicator from the date text, with the same value as in
        // the detailed header.
        Indicator(
            type = dayStatusType,
            modifier = Modifier.padding(end = 13.dp),
        )

        // weight(1f) gives the date all width the indicator and button leave free, which keeps the
        // button at the row's end. With one line and an ellipsis, a long date is cut short instead
        // of pushing the button off the row.
        Text(
            text =
                with(DateUtils2) {
                    // The localized today highlight string is always looked up and passed; isToday
                    // goes with it, and formatDateWithSuffix uses the two to build the final text.
                    toLocalDate2(date).formatDateWithSuffix(isToday, stringResource(R.string.ts_highlight_today))
                },

            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = resolveSurfaceColors().titleStyle,
        )

        // With a null callback nothing is composed here, so the date's weight takes the full
        // remaining width.
        if (onClick != null) AddIntervalButton(onClick = onClick)
    }
}

/**
 * The day header for a day.
 *
 * Provides an [AddIntervalButton] if an onClick callback is provided.
 *
 * @param dayStatusType The status of the day.
 * @param date The date to be shown
 * @param isToday Whether the day is today.
 * @param totalMillis The total number of millis worked on the day.
 * @param hasDetails Whether the day has details to be shown, i.e. effectively hours worked.
 * @param issues The list of day-level validation issues to be shown.
 * @param onClick The callback that is called when the user taps the [AddIntervalButton] to add an
 * interval to the day.
 */
@Composable
fun DayStatus(
    dayStatusType: EntryStatus,
    date: Date,
    isToday: Boolean = false,
    totalMillis: Long,
    hasDetails: Boolean,
    issues: List<TimesheetValidationIssue>?,
    onClick: (() -> Unit)? = null,
) {
    // With no details the total, the issues and the constraint sets are all ignored and only the
    // plain row is shown.
    if (!hasDetails) {
        DayHeader(dayStatusType = dayStatusType, date = date, isToday = isToday, onClick = onClick)
    } else {
        // The two sets differ only in the add button: with a callback, the total's end links to
        // the button's start, and without one it links to the parent's end. Both sets use the same
        // ids as the layoutId modifiers below.
        val constraintSet =
            if (onClick != null) {
                ConstraintSet {
                    val dayStatus = createRefFor("dayStatus")
                    val title = createRefFor("title")
                    val values = createRefFor("totalValue")
                    val labels = createRefFor("totalLabel")
                    val errorMessage = createRefFor("validationErrorMessage")
                    val addButton = createRefFor("addButton")

                    // Bias 0 between the parent top and the total's bottom keeps the indicator at
                    // the top of that span rather than centred, even when the label below the
                    // total makes the block taller.
                    constrain(dayStatus) {
                        top.linkTo(parent.top)
                        linkTo(
                            top = parent.top,
                            bottom = values.bottom,
                            bias = 0f,
                            bottomMargin = 0.dp,
                        )
                        start.linkTo(parent.start)
                    }
                    // fillToConstraints stretches the title from the indicator's end to the
                    // total's start, so the single-line ellipsis cuts the date at the totals
                    // rather than letting it overlap them.
                    constrain(title) {
                        start.linkTo(dayStatus.end)
                        top.linkTo(parent.top)
                        linkTo(
                            top = parent.top,
                            bottom = values.bottom,
                            bias = 0f,
                            bottomMargin = 0.dp,
                        )
                        end.linkTo(values.start)
                        width = Dimension.fillToConstraints
                    }
                    // Linking the total's bottom to the label's top while the label's top links to
                    // the total's bottom makes a vertical pair. With bias 0 the pair hangs from
                    // the parent top, total above label.
                    constrain(values) {
                        top.linkTo(parent.top)
                        linkTo(top = parent.top, bottom = labels.bottom, bias = 0f)
                        end.linkTo(addButton.start)
                        bottom.linkTo(labels.top)
                    }
                    // The label's end follows the total's end, so the two right-align at whatever
                    // width the total text has.
                    constrain(labels) {
                        top.linkTo(values.bottom)
                        linkTo(top = values.bottom, bottom = parent.bottom, bias = 0f)
                        end.linkTo(values.end)
                    }
                    // The message sits under the title and spans from the title's start to the
                    // total's end column. It is only composed when issues exist, and in that case
                    // the total and label are not.
                    constrain(errorMessage) {
                        top.linkTo(title.bottom)

                        linkTo(top = title.bottom, bottom = parent.bottom, bias = 0f)
                        start.linkTo(title.start)
                        end.linkTo(values.end)
                        width = Dimension.fillToConstraints
                    }
                    constrain(addButton) {
                        top.linkTo(parent.top)
                        // The button's vertical span runs from the parent top to the label's
                        // bottom, so its position depends on the height of the totals block.
                        linkTo(top = parent.top, bottom = labels.bottom, bias = 0.15f)
                        // arbitrary value that let icon align with title's top when
                        // errorMessage exists.
                        end.linkTo(parent.end)
                    }
                }
            } else {
                // This is the same layout with no addButton reference, used when no callback is
                // given, so no button child needs an id.
                ConstraintSet {
                    val dayStatus = createRefFor("dayStatus")
                    val title = createRefFor("title")
                    val values = createRefFor("totalValue")
                    val labels = createRefFor("totalLabel")
                    val errorMessage = createRefFor("validationErrorMessage")

                    constrain(dayStatus) {
                        top.linkTo(parent.top)
                        linkTo(
                            top = parent.top,
                            bottom = values.bottom,
                            bias = 0f,
                            bottomMargin = 0.dp,
                        )
                        start.linkTo(parent.start)
                    }
                    constrain(title) {
                        start.linkTo(dayStatus.end)
                        top.linkTo(parent.top)
                        linkTo(
                            top = parent.top,
                            bottom = values.bottom,
                            bias = 0f,
                            bottomMargin = 0.dp,
                        )
                        end.linkTo(values.start)
                        width = Dimension.fillToConstraints
                    }
                    constrain(values) {
                        top.linkTo(parent.top)
                        linkTo(top = parent.top, bottom = labels.bottom, bias = 0f)
                        // With no button, the total's end goes to the parent's end, taking the
                        // place the button holds in the other set.
                        end.linkTo(parent.end)
                        bottom.linkTo(labels.top)
                    }
                    constrain(labels) {
                        top.linkTo(values.bottom)
                        linkTo(top = values.bottom, bottom = parent.bottom, bias = 0f)
                        end.linkTo(values.end)
                    }
                    constrain(errorMessage) {
                        top.linkTo(title.bottom)

                        linkTo(top = title.bottom, bottom = parent.bottom, bias = 0f)
                        start.linkTo(title.start)
                        end.linkTo(values.end)
                        width = Dimension.fillToConstraints
                    }
                }
            }

        // The padding repeats the DayHeader values, so the detailed and plain headers share the
        // same insets.
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier =
                Modifier.padding(
                        start = 13.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    )
                    .fillMaxWidth(),
        ) {
            // The "dayStatus" layoutId ties this child to the dayStatus reference in whichever set
            // was chosen.
            Indicator(
                type = dayStatusType,
                modifier = Modifier.padding(end = 13.dp).layoutId("dayStatus"),
            )

            Text(
                text =
                    with(DateUtils2) {
                        toLocalDate2(date).formatDateWithSuffix(isToday, stringResource(R.string.ts_highlight_today))
                    },

                modifier = Modifier.layoutId("title"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = resolveSurfaceColors().titleStyle,
            )
            // A null or empty issues list shows the total and its label. Any issue replaces both
            // with the message text, so a day is never shown with totals and errors together.
            if (issues.isNullOrEmpty()) {
                // The total is formatted by DateUtils2.formatMillisAsHoursMinutes from totalMillis
                // and turns the error colour when the day's status is EntryStatus.Error. Otherwise
                // the colour is left to the style.
                Text(
                    text =
                        DateUtils2.formatMillisAsHoursMinutes(
                            unixTimeMillis = totalMillis,
                        ),
                    modifier = Modifier.layoutId("totalValue").padding(start = 8.dp),
                    color =
                        if (dayStatusType == EntryStatus.Error) MaterialTheme.colors.error
                        else Color.Unspecified,
                    style = resolveSurfaceColors().valueStyle,
                )

                // The label colour is chosen in order: the error colour for an Error status, then
                // a light neutral in dark theme, otherwise a grey neutral.
                Text(
                    text =
                        androidx.compose.ui.res.stringResource(R.string.ts_total_hours),
                    modifier = Modifier.padding(top = 4.dp).layoutId("totalLabel"),
                    color =
                        if (dayStatusType == EntryStatus.Error) {
                            MaterialTheme.colors.error
                        } else if (LocalDarkTheme.current) {
                            colorResource(R.color.neutralsWhite75)
                        } else {
                            colorResource(R.color.neutralsGrey3)
                        },

                    style = resolveSurfaceColors().labelStyle,
                )
            } else {
                // Each issue becomes one line. If TimeConverter.messageResId returns an id, that
                // id is converted with toInt and resolved as a localized string; if it returns
                // null, the issue's own title is used. For example, one issue with an id and one
                // without give "localized text\ntitle".
                Text(
                    text =
                        issues
                            .map { issue ->
                                TimeConverter.messageResId(issue.type)
                                    ?.let { androidx.compose.ui.res.stringResource(it.toInt()) }
                                    ?: issue.title
                            }
                            .joinToString("\n"),

                    modifier = Modifier.padding(top = 4.dp).layoutId("validationErrorMessage"),

                    color = MaterialTheme.colors.error,
                    style = resolveSurfaceColors().labelStyle,
                )
            }
            // The button is composed only with a callback, which matches the set built above,
            // since only that set defines the "addButton" reference.
            if (onClick != null)
                AddIntervalButton(
                    onClick = onClick,
                    modifier = Modifier.layoutId("addButton"),
                )
        }
    }
}
