/*
 * An activity result contract that launches the lock activity with the user data and turns its
 * reply into a lock result. createIntent writes the input under one extra key and parseResult
 * reads the reply under another, so the activity must use the same keys. There are only two
 * outcomes: dismissed or unlocked.
 */
package com.obvedex.identity.ui.internal

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.identity.UserData
import kotlinx.parcelize.Parcelize

internal class RequestLockContract : ActivityResultContract<UserData, RequestLockContract.LockResult>() {

    override fun createIntent(context: Context, input: UserData): Intent {
        return Intent(context, RequestLockActivity::class.java)
            .putExtra("request_lock_input", input)
    }

    /**
     * The result code is ignored, and only the extra decides the outcome, so a cancelled activity
     * that still set an unlocked extra counts as unlocked.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LockResult {
        // A missing or foreign result counts as dismissed
        val result = intent?.let { safeIntent ->
            if (Build.VERSION.SDK_INT >= 33) {
                safeIntent.getParcelableExtra(
                    "request_lock_result",
                    LockResult::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                safeIntent.getParcelableExtra<Parcelable>(
                    "request_lock_result"
                ) as? LockResult
            }
        } ?: LockResult.DismissedLockResult

        return result
    }

    sealed class LockResult : Parcelable {
        @Parcelize
        object DismissedLockResult : LockResult()

        @Parcelize
        object UnlockedLockResult : LockResult()
    }

    companion object
}
