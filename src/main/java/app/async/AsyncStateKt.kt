package app.async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * Returns the value of this AsyncState if it's a Success, otherwise returns the provided default value.
 * 
 * @param default The value to return if this state is not Success
 * @return The success value or the default value
 */
fun AsyncState<*>.valueOr(default: Serializable): Any? =
    if (this is AsyncState.Success<*>) value else default

/**
 * Extension function that returns the value of an [AsyncState] if it is [AsyncState.Success],
 * or null otherwise.
 *
 * @param T The type of value contained in the AsyncState.
 * @return The value if the state is Success, null otherwise.
 */
fun <T> AsyncState<T>.getOrNull(): T? = when (this) {
    is AsyncState.Success -> value
    else -> null
}

/**
 * Extension function that returns the value of an [AsyncState] if it is [AsyncState.Success],
 * or throws an exception otherwise.
 *
 * @param T The type of value contained in the AsyncState.
 * @return The value if the state is Success.
 * @throws IllegalStateException if the state is None or Loading, or rethrows the exception if it is Error.
 */
@Suppress("UNCHECKED_CAST")
fun <T> AsyncState<T>.getOrThrow(): T = when (this) {
    is AsyncState.Success -> value as T
    is AsyncState.Error -> throw exception
    is AsyncState.None -> throw IllegalStateException("AsyncState is None")
    is AsyncState.Loading -> throw IllegalStateException("AsyncState is Loading")
}

/**
 * Returns the value of this AsyncState if it's a Success, otherwise [default].
 */
fun <T> AsyncState<T>.getOrDefault(default: T): T = if (this is AsyncState.Success) value else default

/**
 * Runs [block] with the value only when the state is Success.
 */
inline fun <T> AsyncState<T>.onSuccess(block: (T) -> Unit) {
    if (this is AsyncState.Success) block(value)
}

/**
 * Runs [block] only when the state is Loading.
 */
inline fun AsyncState<*>.onLoading(block: () -> Unit) {
    if (this is AsyncState.Loading) block()
}

/**
 * Runs [block] with the exception only when the state is Error.
 */
inline fun AsyncState<*>.onError(block: (Throwable) -> Unit) {
    if (this is AsyncState.Error) block(exception)
}

/**
 * Extension function to check if an [AsyncState] is in the [AsyncState.Loading] state.
 *
 * @return `true` if the state is Loading, `false` otherwise.
 */
fun AsyncState<*>.isLoading() = this is AsyncState.Loading

/**
 * Extension function to check if an [AsyncState] is in the [AsyncState.Success] state.
 *
 * @return `true` if the state is Success, `false` otherwise.
 */
fun AsyncState<*>.isSuccess() = this is AsyncState.Success<*>

/**
 * Extension function that launches a coroutine on the receiver [CoroutineScope] if the given
 * [AsyncState] is [AsyncState.Success].
 *
 * @param T The type of value contained in the AsyncState.
 * @param state The AsyncState to check.
 * @param block The suspending block to execute with the success value.
 */
fun <T> CoroutineScope.launchOnSuccess(
    state: AsyncState<T>,
    block: suspend (T) -> Unit
) {
    // Non-Success states launch nothing; for Success, block runs in a new coroutine and may not
    // have started when this returns.
    if (state is AsyncState.Success) {
        launch { block(state.value) }
    }
}

/**
 * Extension function that maps the value of an [AsyncState.Success] to a new value.
 * If the state is not Success, it is returned as-is (cast to the new type).
 *
 * @param T The type of the original value.
 * @param R The type of the new value.
 * @param block The mapping function.
 * @return A new AsyncState with the mapped value if Success, or the original non-success state.
 */
infix fun <T, R> AsyncState<T>.map(block: (T) -> R): AsyncState<R> {
    // A Success is rebuilt through success(), so its id comes from there rather than from the
    // original. Other states carry no value and are returned as the same instance, id included.
    return when (this) {
        is AsyncState.Success -> AsyncState.success(block(value))
        else -> this as AsyncState<R>
    }
}
