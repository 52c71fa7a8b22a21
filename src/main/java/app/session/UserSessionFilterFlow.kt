/*
 * Wraps a flow of sessions so that collectors see only its null emissions. It does this by
 * collecting the upstream through a collector that drops every non-null value.
 */
package app.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserSessionFilterFlow(private val upstream: Flow<UserSession?>) : Flow<UserSession?> {
    override suspend fun collect(collector: FlowCollector<UserSession?>) {
        // Each collect call starts a fresh upstream collection with its own filtering collector.
        upstream.collect(UserSessionFilterCollector(collector))
    }

    class UserSessionFilterCollector(private val downstream: FlowCollector<UserSession?>) : FlowCollector<UserSession?> {
        override suspend fun emit(value: UserSession?) {
            // Only a missing session (signed out) is passed downstream
            if (value != null) return
            downstream.emit(value)
        }
    }
}
