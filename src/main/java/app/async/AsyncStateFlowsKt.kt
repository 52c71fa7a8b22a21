package app.async

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Converts any suspending function to a Flow of AsyncState.
 * 
 * @param block The suspending function to execute
 * @return A Flow that first emits Loading, then Success with the result or Error if an exception occurs
 */
fun <T> AsyncState.Companion.fromSuspending(block: suspend () -> T): Flow<AsyncState<T>> = flow<AsyncState<T>> {
    // Loading is emitted before block starts, so collectors see it even when block throws; catch
    // then emits an Error after it.
    emit(AsyncState.loading())
    emit(success(block()))
}.catch { error -> emit(AsyncState.error(error)) }

/** The names the callers give [fromSuspending]. */
fun <T> AsyncState.Companion.toAsyncState(block: suspend () -> T): Flow<AsyncState<T>> = fromSuspending(block)

fun <T> AsyncState.Companion.asyncFlow(block: suspend () -> T): Flow<AsyncState<T>> = fromSuspending(block)

fun <T> AsyncState.Companion.loadFlow(block: suspend () -> T): Flow<AsyncState<T>> = fromSuspending(block)

/**
 * Emits the two given flows themselves, one after the other.
 * 
 * @param left First flow to emit
 * @param right Second flow to emit
 * @return A Flow that emits the first flow followed by the second flow
 */
fun <T> sequentialEmit(
    left: Flow<T>,
    right: Flow<T>
): Flow<Flow<T>> = flow {
    // Emits the Flow objects themselves; neither flow is collected here.
    emit(left)
    emit(right)
}

/**
 * Catches exceptions in an AsyncState Flow and converts them to Error states.
 * 
 * @return A Flow that emits AsyncState.Error instead of throwing exceptions
 */
fun <T> Flow<AsyncState<T>>.catchAsError(): Flow<AsyncState<T>> = catch { cause -> emit(AsyncState.error(cause)) }
