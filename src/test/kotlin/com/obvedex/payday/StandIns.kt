package com.obvedex.payday

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

    /** Alex Morgan, the default user, as the expenses stand-in keys its claims. */
    const val alex = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"

    /** Logs in and picks [kind] under the expenses tab's "New claim" (an expense claim opens the receipt capture first). */
    fun newClaim(compose: ComposeTestRule, kind: String = "Expense claim"): Host {
        val host = logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText(kind).performClick()
        host.settle()
        return host
    }

    /** A new expense claim's editor, past the receipt capture's Skip. */
    fun newExpenseClaim(compose: ComposeTestRule): Host = newClaim(compose).also { host ->
        compose.onNodeWithText("Skip").performClick()
        host.settle()
    }

    /** Opens the editor's picker [field] and picks [option] in it. */
    fun pick(compose: ComposeTestRule, host: Host, field: String, option: String) {
        compose.onNodeWithText(field).performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText(option).performClick()
        host.settle()
    }

    /** Logs Alex in and opens More → Approvals; with [expenses], its Expenses tab (the `expenses_approver` flag that Remote Config turns on). */
    fun openApprovals(compose: ComposeTestRule, expenses: Boolean = false): Host {
        val host = logIn(compose)
        compose.onNodeWithContentDescription("More").performClick()
        host.settle()
        compose.onNodeWithText("Approvals").performClick()
        host.settle()
        if (expenses) {
            // The approvals' tab, not the bottom bar's "Expenses" item.
            compose.onNode(hasText("Expenses") and !hasContentDescription("Expenses")).performClick()
            host.settle()
        }
        return host
    }

    /** Logs Alex in, opens the profile from home's avatar and taps its row [row]. */
    fun openProfileRow(compose: ComposeTestRule, row: String): Host {
        val host = logIn(compose)
        compose.onNodeWithText("AM").performClick()
        host.settle()
        compose.onNodeWithText(row).performScrollTo().performClick()
        host.settle()
        return host
    }
}
