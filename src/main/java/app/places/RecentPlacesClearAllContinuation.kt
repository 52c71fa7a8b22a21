package app.places

// Used by clearAll: discards the current list and yields an empty one.
suspend fun RecentPlacesClearAllContinuation(placeIdList: List<String>): List<String> =
    emptyList()
