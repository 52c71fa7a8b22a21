/*
 * Shows the error layout and keeps the user on it: pressing back sends the whole task to the
 * background instead of finishing the activity.
 */
package com.obvedex.identity.ui

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.obvedex.payday.R
import app.timeoutlock.EventHandler

internal class ErrorFlowActivity : AppCompatActivity(), EventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.error_flow_activity)

        // The callback is bound to this activity's lifecycle; moveTaskToBack(true) works even when
        // the activity is not the task root.
        onBackPressedDispatcher.addCallback(this) {
            moveTaskToBack(true)
        }
    }

}
