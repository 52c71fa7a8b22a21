/*
 * Returns a CheckableItem's id, which serves as its lazy-list row key.
 */
package app.checklist

internal object ItemIdSelector : (CheckableItem<*>) -> Any {
    override fun invoke(p1: CheckableItem<*>): Any = p1.id
}
