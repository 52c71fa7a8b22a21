/*
 * Groups factory functions that each return a composable lambda for part of the expense item
 * screen: an empty placeholder, a full-width centered progress spinner, texts from string
 * resources, and an error block. Each call builds a new lambda, which the caller then invokes
 * inside its own composition.
 */
package app.expenses.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.SessionText
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R

internal object ExpenseItemComposables {
        @Suppress("NOTHING_TO_INLINE")
        inline fun placeHolder(): @Composable () -> Unit = {}

        @Suppress("NOTHING_TO_INLINE")
        inline fun contentLayout(): @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth(1f), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        /**
         * Shows the platform's OK string, and fallbackText below returns the same content.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun defaultText(): @Composable () -> Unit = {
            Text(stringResource(android.R.string.ok))
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun sessionError(): @Composable () -> Unit = {
            Column() {
                Text(stringResource(R.string.exp_action_generic_error_message))

                // The session id is read only after checking that the agent has started, so it
                // stays null when it hasn't.
                val sessionId: String? = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null

                // Without an id the session line is left out, so only the generic message shows.
                if (null != sessionId) {
                    SessionText(sessionId)
                }
            }
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun fallbackText(): @Composable () -> Unit = {
            Text(stringResource(android.R.string.ok))
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun exchangeRateTitle(): @Composable () -> Unit = {
            Text(stringResource(R.string.exp_updating_exchange_rate_title))
        }

        @Suppress("NOTHING_TO_INLINE")
        inline fun exchangeRateError(): @Composable () -> Unit = {
            Text(stringResource(R.string.exp_updating_exchange_rate_error_message))
        }
    }
