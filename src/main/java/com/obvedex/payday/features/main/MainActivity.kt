/*
 * Starts New Relic monitoring with the app token and tracks the correlation header on HTTP calls.
 * Once the agent runs, it adds a LogTree to Timber, then lays the Compose content out edge to
 * edge.
 */
package com.obvedex.payday.features.main

import android.os.Bundle
import androidx.core.view.WindowCompat
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R
import compose.ContentSetter
import logging.LogTree
import timber.log.Timber
import ui.BaseActivity
import ui.MainContent

class MainActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val appToken = getString(R.string.new_relic_app_token)
    val distributeTracingHeaders = listOf("Xero-Correlation-Id")
    NewRelic
        .withApplicationToken(appToken)
        .start(this)
    if (distributeTracingHeaders.isNotEmpty()) {
      NewRelic.addHTTPHeadersTrackingFor(distributeTracingHeaders)
    }

    // Timber's forest lives for the whole process, so this check stops a recreated activity from
    // planting a second LogTree.
    if (NewRelic.isStarted() && Timber.forest().none { it is LogTree }) {
      Timber.plant(LogTree())
    }

    // Lay the content out behind the system bars
    WindowCompat.setDecorFitsSystemWindows(window, false)
    ContentSetter.setContent(this, MainContent.content)
  }
}
