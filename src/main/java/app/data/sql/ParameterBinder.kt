package app.data.sql

/**
 * Sets statement parameters by index; both methods accept null values.
 */
interface ParameterBinder {

    /** Binds a string to [index]. */
    fun bindString(index: Int, value: String?)

    /** Bind a [Long] value to [index]. */
    fun bindLong(index: Int, value: Long?)
}
