/*
 * Hosts the lock request screen: it stores the UserData from the launching intent as the current
 * user of the locked state, answers back presses with a dismissed lock result, and on each resume
 * reports an unlock once the lock service says it is no longer locked.
 */
package com.obvedex.identity.ui.internal

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.platform.setResultAndFinish
import app.timeoutlock.EventHandler
import com.obvedex.identity.UserData
import com.obvedex.payday.R
import identity.IdentityProvider

internal class RequestLockActivity : AppCompatActivity(), EventHandler {

    private val viewModel: RequestLockViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.request_lock_activity)
        // API 33 and up use the typed getParcelableExtra, while older versions cast the untyped
        // result, so a missing or mistyped extra leaves currentUser null.
        val userData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("request_lock_input", UserData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("request_lock_input") as? UserData
        }
        viewModel.updateLockedState {
            copy(currentUser = userData)
        }
        onBackPressedDispatcher.addCallback(this) {
            setResultAndFinish("request_lock_result", RequestLockContract.LockResult.DismissedLockResult)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a lock released while the activity was paused is seen as
        // soon as it comes back.
        if (!viewModel.lockService.isLocked()) {
            viewModel.updateState(UnlockedResultUpdate)
        }
    }
}
