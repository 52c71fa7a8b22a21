/*
 * Ties StateFlowFactory to an IdentityState type and requires subclasses to implement refresh.
 */
package identity

import viewmodel.StateFlowFactory

abstract class IdentityStateViewModel<State : IdentityState> : StateFlowFactory<State>() {
    abstract fun refresh()
}
