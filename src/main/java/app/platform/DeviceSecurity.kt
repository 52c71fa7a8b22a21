/*
 * Decides whether the device has a secure screen lock. From API 23 it asks the keyguard service
 * directly. On older versions it first requires a secure keyguard, then reads the stored lock
 * quality from secure settings: PIN and password qualities count as secure, and the "something"
 * quality falls through to checking whether pattern lock is enabled.
 */
package app.platform

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.system.getKeyguardService

/**
 * Returns `true` if the device has a secure screen lock, `false` otherwise.
 */
fun Context.isDeviceSecure(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // API 23
        (getKeyguardService(this) as KeyguardManager)
            .isDeviceSecure
    } else {
        val keyguardManager =
            getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        if (!keyguardManager.isKeyguardSecure) {
            // API 16
            false
        } else {
            // A missing setting defaults to PASSWORD_QUALITY_SOMETHING, so it lands in the
            // pattern-lock branch.
            val passwordType =
                Settings.Secure.getInt(
                    contentResolver,
                    "lockscreen.password_type",
                    DevicePolicyManager.PASSWORD_QUALITY_SOMETHING,
                )
            // Any other quality value yields false here.
            if (passwordType != DevicePolicyManager.PASSWORD_QUALITY_SOMETHING) {
                // PIN or password locks
                passwordType == DevicePolicyManager.PASSWORD_QUALITY_NUMERIC ||
                    passwordType == DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC ||
                    passwordType == DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC
            } else {
                // Pattern Locks
                Settings.Secure.getInt(
                    contentResolver,
                    Settings.Secure.LOCK_PATTERN_ENABLED,
                    0,
                ) == 1
            }
        }
    }
