package app.platform

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

/**
 * Return the result for the last 'ActivityForResult' from this Activity and finish it.
 */
fun FragmentActivity.setResultAndFinish(
    extra: String?,
    value: Parcelable,
) {
    // The result is set before finish so the calling activity receives it.
    setResult(Activity.RESULT_OK, Intent().putExtra(extra, value))
    finish()
}

/**
 * Restarts the app from its launch activity in a new task.
 */
fun Activity.restartApp() {
    val appContext = applicationContext
    val launchIntent =
        appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
    // The package must declare a launcher activity, otherwise the !! throws. The restart intent
    // clears the existing task.
    startActivity(Intent.makeRestartActivityTask(launchIntent!!.component))
    // The transition override is only applied on API 30 and above.
    if (Build.VERSION.SDK_INT >= 30) {
        overridePendingTransition(
            android.R.attr.taskOpenEnterAnimation,
            android.R.attr.taskOpenExitAnimation,
        )
    }
}

/**
 * Hands [result] to the previous back stack entry under [key].
 */
fun Fragment.setFragmentResult(
    result: Parcelable,
    key: String,
) {
    // With no previous back stack entry, the result is silently dropped.
    NavHostFragment
        .findNavController(this)
        .previousBackStackEntry
        ?.savedStateHandle
        ?.set(key, result)
}
