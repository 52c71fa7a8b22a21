package com.obvedex.identity.ui

import android.os.Bundle
import androidx.activity.addCallback
import com.obvedex.payday.R
import app.timeoutlock.EventHandler

internal class ErrorFlowActivity : f.g_2(), EventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.error_flow_activity)

        // Back sends the whole task to the background instead of finishing, so this screen stays
        // in place.
        onBackPressedDispatcher.addCallback(this) {
            moveTaskToBack(true)
        }
    }

}
