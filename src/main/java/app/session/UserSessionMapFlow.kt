/*
 * Turns each value that the filtered session flow lets through into Unit, so collectors learn only
 * that a null emission happened.
 */
package app.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserSessionMapFlow(private val upstream: UserSessionFilterFlow): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UserSessionMapCollector(collector))
    }

    class UserSessionMapCollector(private val downstream: FlowCollector<Unit>): FlowCollector<UserSession?> {
        override suspend fun emit(value: UserSession?) {
            // The value is ignored because the filter upstream only lets nulls through.
            downstream.emit(Unit)
        }
    }
}
