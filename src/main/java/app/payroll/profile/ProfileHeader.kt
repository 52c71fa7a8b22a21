package app.payroll.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.LabelValue
import com.obvedex.payday.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The loaded profile, scrolling with [scrollState]: the desktop-login banner when the state asks
 * for it, then the basic information and the employment details; a missing value shows as "-".
 */
@Composable
internal fun ProfileHeader(modifier: Modifier, profile: ProfileViewState, scrollState: ScrollState) {
    Column(modifier.fillMaxSize().verticalScroll(scrollState).padding(vertical = 16.dp)) {
        if (profile.showLoginBanner) DesktopLoginBanner()
        ProfileSection(
            ProfileLambdas.basicInfoHeaderContent,
            R.string.prf_name_label to profile.name,
            R.string.prf_date_of_birth_label to profile.dateOfBirth?.let(::formatProfileDate),
            R.string.prf_phone_label to profile.phone,
            R.string.prf_email_label to profile.email,
            R.string.prf_address_label to profile.address,
        )
        ProfileSection(
            ProfileLambdas.employmentHeaderContent,
            R.string.prf_job_title_label to profile.jobTitle,
            R.string.prf_start_date_label to profile.startDate?.let(::formatProfileDate),
            R.string.prf_earnings_rate_label to profile.rate,
        )
    }
}

/** The given profile.ProfileSection with [header] as its title and a label-value row per pair as its body. */
@Composable
private fun ProfileSection(header: @Composable () -> Unit, vararg rows: Pair<Int, String?>) =
    profile.ProfileSection(title = header, body = { rows.forEach { (label, value) -> LabelValue(text = stringResource(label), value = value ?: "-") } })

private fun formatProfileDate(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
