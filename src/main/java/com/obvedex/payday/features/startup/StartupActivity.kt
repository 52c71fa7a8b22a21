/*
 * Hosts startup in a Compose activity: once the base activity's onCreate has run, the content is
 * whatever lambda StartupPreviewHolder holds.
 */
package com.obvedex.payday.features.startup

import android.os.Bundle
import androidx.activity.compose.setContent
import app.injection.InjectedActivity
import app.injection.StartupPreviewHolder
import app.timeoutlock.EventHandler

class StartupActivity : InjectedActivity(), EventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = StartupPreviewHolder.startupPreviewLambda)
    }
}
