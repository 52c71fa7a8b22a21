package app.checklist

/** One row of a checklist: its key, the item, its title and whether it is checked. */
internal data class CheckableItem<T>(val id: Any, val item: T, val title: String, val checked: Boolean)
