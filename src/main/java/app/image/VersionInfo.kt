/*
 * Reads the installed package's version name and code on construction, loads the pair stored by
 * the previous construction from private preferences, then stores the current pair in its place. A
 * second instance in the same run therefore sees the current version as the last one. If the
 * package lookup fails, all four values keep their defaults and a warning is reported.
 */
package app.image

import analytics.BeanieLogger
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import beanie.BeanieConfig

/**
 * Provides information about the current system.
 */
class VersionInfo(val application: Application, config: BeanieConfig) {

    private val preferences = application.getSharedPreferences("app_version_info", 0)

    /**
     * The application name.
     */
    val appName: String = config.appName

    /**
     * The current version name.
     */
    var versionName = ""
        private set

    /**
     * The current version code.
     */
    var versionCode = 0L
        private set

    /**
     * The previous version name used by the system.
     */
    var lastVersionName = ""
        private set

    /**
     * The previous version code used by the system.
     */
    var lastVersionCode = -1L
        /**
         * -1 stays when nothing was stored yet, such as on first launch.
         */
        private set

    init {
        val packageManager: PackageManager = application.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(application.packageName, 0)
            versionName = packageInfo.versionName ?: ""
            // longVersionCode exists from API 28; older devices give an Int, widened here.
            versionCode = if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }

            lastVersionName = preferences.getString("last_version_name", "") ?: ""
            lastVersionCode = preferences.getLong("last_version_code", -1)

            preferences.edit()
                .putLong("last_version_code", versionCode)
                .putString("last_version_name", versionName)
                .apply()
        } catch (ignored: PackageManager.NameNotFoundException) {
            BeanieLogger.reportWarning("System information constructed with a context that apparently doesn't exist.", null)
        }
    }

    companion object
}
