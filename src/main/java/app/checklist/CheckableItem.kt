package app.checklist

/** One row of a checklist: its key, the item it stands for, its title and whether it is ticked. */
data class CheckableItem<T>(val id: Any, val item: T, val title: String, val checked: Boolean)
