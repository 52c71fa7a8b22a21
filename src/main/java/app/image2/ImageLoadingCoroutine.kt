/*
 * Runs the suspending block to get a flow, then forwards each item it emits to this collector
 * until that flow completes.
 */
package app.image2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<BaseFragment>.collectImageLoading(
    block: suspend ()-> Flow<BaseFragment>
){
    val flow = block()
    emitAll(flow)
}
