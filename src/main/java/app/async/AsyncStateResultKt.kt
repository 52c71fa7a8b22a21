package app.async

/**
 * Converts a Result to an AsyncState.
 * 
 * @param result The Result to convert
 * @return Success if the result is successful, Error otherwise
 */
fun <T> fromResult(result: Result<T>): AsyncState<T> = result.fold(
    onSuccess = { AsyncState.success(it) },
    onFailure = { AsyncState.error(it) }
)
