package app.async

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A class that wraps a Flow of values and maps them to AsyncState.Success.
 * 
 * @property source The source Flow to map
 */
class MappedStateFlow(
    private val source: Flow<Any?>,
) : Flow<AsyncState<Any?>> {

    /**
     * Collects values from the source flow and maps each value to AsyncState.Success.
     * 
     * @param collector The collector that will receive the mapped values
     */
    override suspend fun collect(collector: FlowCollector<AsyncState<Any?>>) {
        // Each source value, null included, becomes its own Success through AsyncState.success;
        // source exceptions propagate unchanged rather than becoming Error.
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(AsyncState.success(value))
            }
        })
    }
}
