/*
 * Converts between a Kotlin value and its stored database form.
 */
package app.database

interface ColumnAdapter<T : Any, S> {
    fun encode(value: T): S
    fun decode(databaseValue: S): T
}
