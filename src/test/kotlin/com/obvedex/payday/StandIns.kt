package com.obvedex.payday

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import stubs.launcher.Host
import stubs.server.StandInServers

/** Starts the stand-in servers once and points the app's settings at them. */
object StandIns {
    val servers: StandInServers.Running by lazy {
        StandInServers.start().also {
            System.setProperty("payday.identityUrl", it.identityUrl)
            System.setProperty("payday.apiUrl", it.apiUrl)
        }
    }

    /** Starts the app and logs in through the web login, up to the lock method screen. */
    fun logInUpToLockMethod(compose: ComposeTestRule): Host {
        val host = Host(compose::waitForIdle)
        host.launchApp()
        compose.onNodeWithText("Log in").performClick()
        host.settle()
        return host
    }
}
