package app.database

abstract class DatabaseSupport(val driver: app.data.sql.Database) {

    // While a transaction is open, the queries are remembered under the key; otherwise their listeners are notified now.
    fun cacheAndNotify(queries: () -> Iterable<Query<*>>, key: Int) {
        val transaction = driver.getConnection()
        if (transaction != null) {
            // Only the first lambda per key is kept; later ones for that key are dropped.
            if (!transaction.entries.containsKey(key)) {
                transaction.entries[key] = queries
            }
        } else {
            queries().forEach { query ->
                synchronized(query.lock) {
                    query.listeners.forEach { it.queryResultsChanged() }
                }
            }
        }
    }

    companion object {
        // Builds a SQL placeholder list such as "(?,?,?)".
        fun placeholders(size: Int) = when (size) {
            // Zero yields "()"; size 3 yields "(?,?,?)".
            0 -> "()"
            else -> StringBuilder(size + 2).apply {
                append("(?")
                repeat(size - 1) {
                    append(",?")
                }
                append(')')
            }.toString()
        }
    }

}
