/*
 * Writes each reported edges value, including null, into the shared state.
 */
package app.capture

import androidx.compose.runtime.MutableState
import app.receipt.ReceiptEdges

class StateUpdateAction(private val state: MutableState<ReceiptEdges?>) : (ReceiptEdges?) -> Unit {
    override fun invoke(newState: ReceiptEdges?) {
        state.value = newState
    }

}
