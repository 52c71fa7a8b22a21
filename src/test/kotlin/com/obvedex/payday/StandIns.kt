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
            System.setProperty("payday.analyticsUrl", it.analyticsUrl)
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

    /** Logs in as the user, sets the PIN 1234 as the lock and lands on the home screen. */
    fun logIn(compose: ComposeTestRule, email: String = "alex.morgan@example.com"): Host {
        servers.signIn.loginAs = email
        val host = logInUpToLockMethod(compose)
        compose.onNodeWithText("PIN", substring = true).performClick()
        host.settle()
        "1234".forEach { compose.onNodeWithText(it.toString()).performClick() }
        host.settle()
        return host
    }
}
