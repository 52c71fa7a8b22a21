/*
 * Stores enum constants by name; decoding throws NoSuchElementException for unknown names.
 */
package app.database

class EnumColumnAdapter<T : kotlin.Enum<T>>(private val enumValues: Array<T>) : ColumnAdapter<T, String> {

    override fun encode(value: T) = value.name

    override fun decode(databaseValue: String) =
        enumValues.first { it.name == databaseValue }

}
