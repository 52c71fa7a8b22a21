/*
 * Maps a lock method to its localized display name; UNLOCKED returns an empty string and looks up
 * no resource.
 */
package app.timesheets.lock

import android.content.res.Resources
import com.obvedex.payday.R
import identity.LockMethod

fun lockMethodName(lockMethod: LockMethod, resources: Resources): String = when (lockMethod) {
    LockMethod.UNLOCKED -> ""
    LockMethod.PASSWORD -> resources.getString(R.string.x4e_prf_lock_method_password)
    LockMethod.DEVICE -> resources.getString(R.string.x4e_prf_lock_method_device)
    LockMethod.PIN -> resources.getString(R.string.x4e_prf_lock_method_pin)
}
