/*
 * Provides two parts of the profile settings: a centered version label and a grouped list. The
 * list holds rows for app lock, privacy notice and terms of use. The version label reads the app's
 * own package info and, if that lookup fails, logs the error and shows fixed text. The app lock
 * row starts a separate flow through an activity-result contract. Only a changed method is
 * reported back through the callback. Each legal row passes its matching document to the PDF
 * callback.
 */
package profile

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.launch
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.timesheets.lock.lockMethodName
import app.ui.GroupedSectionItem
import app.ui.RenderItems
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R
import errorreporting.AppSection
import errorreporting.ErrorLogger
import identity.LockMethod
import identity.NavigationContracts
import profile.state.LegalDocument

@Composable
fun VersionRow(onClick: () -> Unit) {
    val context = LocalContext.current
    // remember has no key, so the package lookup runs once while this composable stays in the
    // composition, not on every recomposition.
    val versionLabel = remember {
        try {
            // On API levels above P the long version code is read, otherwise the int versionCode;
            // for example name 2.1 with code 57 gives "v2.1 (57)".
            context.packageManager.getPackageInfo(context.packageName, 0).let { info ->
                val code = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) info.longVersionCode else info.versionCode
                "v${info.versionName} ($code)"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ErrorLogger.recordError(e, AppSection.Shell)
            "Unrecognised"
        }
    }

    // Dark theme uses a lighter neutral and light theme a grey, so the caption stays readable on
    // either background.
    val color =
        if (LocalDarkTheme.current) colorResource(R.color.neutralsWhite75) else colorResource(
            R.color.neutralsGrey3
        )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only the text responds to clicks, not the full-width 48dp box around it.
        Text(
            text = versionLabel,
            modifier = Modifier.clickable { onClick() },
            color = color,
            style = resolveSurfaceColors().caption
        )
    }
}

@Composable
fun AppLockSettings(
    lockMethod: LockMethod,
    onAppLockMethodChanged: (LockMethod) -> Unit,
    onPdfClick: (LegalDocument) -> Unit
) {
    // Any result other than ChangeLockMethodChanged is ignored, so the callback fires only when a
    // new lock method comes back.
    val getResult = rememberLauncherForActivityResult(
        contract = NavigationContracts.ChangeLockMethodContract(),
        onResult = {
            if(it is NavigationContracts.ChangeLockMethodResult.ChangeLockMethodChanged) {
                onAppLockMethodChanged(it.lockMethod)
            }

        })

    // ctx holds Resources, not a Context; strings are read from it directly instead of through
    // stringResource.
    val ctx = LocalContext.current.resources

    // UNLOCKED has its own unlocked text. The other methods share the locked text, formatted with the
    // method's name. Because the when is exhaustive, a new LockMethod needs a branch here and
    // below.
    val appLockTitle =
        when (lockMethod) {
            LockMethod.UNLOCKED -> ctx.getString(R.string.x4e_prf_app_unlocked_title)
            LockMethod.DEVICE -> ctx.getString(
                R.string.x4e_prf_app_locked_title,
                lockMethodName(lockMethod, ctx)
            )

            LockMethod.PASSWORD -> ctx.getString(
                R.string.x4e_prf_app_locked_title,
                lockMethodName(lockMethod, ctx)
            )

            LockMethod.PIN -> ctx.getString(
                R.string.x4e_prf_app_locked_title,
                lockMethodName(lockMethod, ctx)
            )
        }

    // Mirrors the title mapping: for example PIN yields the locked subtitle formatted with
    // lockMethodName of PIN, while UNLOCKED uses its own text.
    val appLockSubtitle =
        when (lockMethod) {
            LockMethod.UNLOCKED -> ctx.getString(R.string.x4e_prf_app_unlocked_subtitle)
            LockMethod.DEVICE -> ctx.getString(
                R.string.x4e_prf_app_locked_subtitle,
                lockMethodName(lockMethod, ctx)
            )

            LockMethod.PASSWORD -> ctx.getString(
                R.string.x4e_prf_app_locked_subtitle,
                lockMethodName(lockMethod, ctx)
            )

            LockMethod.PIN -> ctx.getString(
                R.string.x4e_prf_app_locked_subtitle,
                lockMethodName(lockMethod, ctx)
            )
        }

    val privacyTitle = ctx.getString(R.string.x4e_prf_privacy_notice_title)
    val termsTitle = ctx.getString(R.string.x4e_prf_terms_of_use_title)

    // Rows appear in a fixed order of lock, privacy, then terms; the two legal rows have no
    // description line.
    val itemsList =
        listOf(
            GroupedSectionItem(
                title = appLockTitle,
                description = appLockSubtitle,
                onClick = { getResult.launch() }),
            GroupedSectionItem(
                title = privacyTitle,
                description = null,
                onClick = { onPdfClick(LegalDocument.PRIVACY_POLICY) }),
            GroupedSectionItem(
                title = termsTitle,
                description = null,
                onClick = { onPdfClick(LegalDocument.TERMS_OF_USE) }),
        )

    // The list uses the same 16dp horizontal inset as the payroll details group.
    RenderItems(modifier = Modifier.padding(horizontal = 16.dp), items = itemsList)


}
