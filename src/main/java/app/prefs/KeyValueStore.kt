/*
 * Contract for storing, reading and wiping string values by key.
 */
package app.prefs

interface KeyValueStore{
    fun put(key: String, value: String)
    fun get(key:String):String?
    fun clear()
}
