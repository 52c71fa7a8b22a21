package cache

suspend fun <T> doOrGet(cache: ObservableCache<T>, force: Boolean, block: suspend () -> T): T {
    // A forced run always stores its result, replacing any cached value.
    return if (force) block().apply { cache.value = this } else cache.getOrDo(block)
}

suspend fun <T> doOrGetResult(
    cache: ObservableCache<T>,
    force: Boolean,
    block: suspend () -> Result<T>
): Result<T> {
    // A failed result keeps the previously cached value
    return if (force) block().apply { cache.value = if (isFailure) cache.value else getOrNull() }
    else cache.getOrDoResult(block)
}

internal suspend fun <T> ObservableCache<T>.getOrDo(block: suspend () -> T): T {
    // A cached null counts as empty, so the block runs again.
    return value ?: block().apply { value = this }
}

internal suspend fun <T> ObservableCache<T>.getOrDoResult(block: suspend () -> Result<T>): Result<T> {
    return value?.let { Result.success(it) } ?: block().also {
        value = if (it.isFailure) value else it.getOrNull()
    }
}

/** Returns the cached value, or runs fetcher and caches what it returns; null when both are empty. */
@JvmName("getOrFetch")
suspend fun <T> getOrDo(cache: ObservableCache<T>, fetcher: suspend () -> T?): T? =
    cache.value ?: fetcher().also { cache.value = it }
