package com.obvedex.payday

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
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
        settleUntil(compose, host, hasText("PIN", substring = true))
        return host
    }

    /** Home's tabs: the bottom bar's items. */
    val homeTabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    /** Logs in as the user, sets the PIN 1234 as the lock and lands on the home screen, once it [shows] its tabs (null: once it is quiet). */
    fun logIn(compose: ComposeTestRule, email: String = "alex.morgan@example.com", shows: SemanticsMatcher? = homeTabs): Host {
        servers.signIn.loginAs = email
        val host = logInUpToLockMethod(compose)
        choosePin(compose, host, shows)
        return host
    }

    /** On the lock method screen, sets the PIN 1234 as the lock, until the screen [shows] (null: until it is quiet). */
    fun choosePin(compose: ComposeTestRule, host: Host, shows: SemanticsMatcher? = homeTabs) {
        compose.onNodeWithText("PIN", substring = true).performClick()
        settleUntil(compose, host, hasText("1"))
        "1234".forEach { compose.onNodeWithText(it.toString()).performClick() }
        if (shows != null) settleUntil(compose, host, shows) else host.settle()
    }

    /** Settles until a node that [matcher] matches is on the screen, or with [shown] false, until none is; a failure tells what the screen held. */
    fun settleUntil(compose: ComposeTestRule, host: Host, matcher: SemanticsMatcher, shown: Boolean = true) {
        try {
            host.settleUntil("${matcher.description} ${if (shown) "shown" else "gone"}") {
                runCatching { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }.getOrNull() == shown
            }
        } catch (e: IllegalStateException) {
            // With no Compose window on top there is no tree to give; the wait's own message stays.
            val held = runCatching {
                val roots = compose.onAllNodes(isRoot())
                (0 until roots.fetchSemanticsNodes().size).joinToString("\n") { roots[it].printToString() }
            }.getOrElse { "no Compose tree (${it.message})" }
            throw IllegalStateException("${e.message}; the screen held:\n$held", e)
        }
    }

    /** Alex Morgan, the default user, as the expenses stand-in keys its claims. */
    const val alex = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"

    /** Logs in and picks [kind] under the expenses tab's "New claim" (an expense claim opens the receipt capture first), until the claim [shows]. */
    fun newClaim(compose: ComposeTestRule, kind: String = "Expense claim", shows: SemanticsMatcher = hasText("Skip")): Host {
        val host = logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        settleUntil(compose, host, hasText("New claim"))
        compose.onNodeWithText("New claim").performClick()
        compose.onNodeWithText(kind).performClick()
        settleUntil(compose, host, shows)
        return host
    }

    /** A new expense claim's editor, past the receipt capture's Skip. */
    fun newExpenseClaim(compose: ComposeTestRule): Host = newClaim(compose).also { host ->
        compose.onNodeWithText("Skip").performClick()
        settleUntil(compose, host, hasText("Description (optional)"))
    }

    /** Opens the editor's picker [field] and picks [option] in it. */
    fun pick(compose: ComposeTestRule, host: Host, field: String, option: String) {
        compose.onNodeWithText(field).performScrollTo().performClick()
        settleUntil(compose, host, hasText(option))
        compose.onNodeWithText(option).performClick()
        host.settle()
    }

    /** Logs Alex in and opens More → Approvals, until its tabs show; with [expenses], its Expenses tab (the `expenses_approver` flag that Remote Config turns on). */
    fun openApprovals(compose: ComposeTestRule, expenses: Boolean = false): Host {
        val host = logIn(compose)
        compose.onNodeWithContentDescription("More").performClick()
        settleUntil(compose, host, hasText("Approvals"))
        compose.onNodeWithText("Approvals").performClick()
        // The approvals' tab, not the bottom bar's "Expenses" item.
        val expensesTab = hasText("Expenses") and !hasContentDescription("Expenses")
        settleUntil(compose, host, expensesTab)
        if (expenses) {
            compose.onNode(expensesTab).performClick()
            host.settle()
        }
        return host
    }

    /** Logs Alex in, opens the profile from home's avatar and taps its row [row], until the screen it opens [shows]. */
    fun openProfileRow(compose: ComposeTestRule, row: String, shows: SemanticsMatcher? = null): Host {
        val host = logIn(compose)
        compose.onNodeWithText("AM").performClick()
        settleUntil(compose, host, hasText(row))
        compose.onNodeWithText(row).performScrollTo().performClick()
        if (shows != null) settleUntil(compose, host, shows) else host.settle()
        return host
    }
}
