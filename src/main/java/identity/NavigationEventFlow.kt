/*
 * Turns a flow of IdentityState into a flow of each state's AuthResult, like map { it.state }.
 * Nothing runs until collect, and every collection collects upstream anew through a fresh wrapping
 * collector.
 */
package identity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventFlow(
    private val upstream: Flow<IdentityState>
) : Flow<AuthResult> {
    override suspend fun collect(collector: FlowCollector<AuthResult>) {
        val navigationEventCollector = NavigationEventCollector(collector)
        upstream.collect(navigationEventCollector)
    }

    class NavigationEventCollector(
        private val downstream: FlowCollector<AuthResult>
    ) : FlowCollector<IdentityState> {
        override suspend fun emit(value: IdentityState) = downstream.emit(value.state)
    }
}
