/*
 * When invoked, maps every EditableLeavePeriod to a LeavePeriod and passes the list to onResult.
 */
package leave.editor

import app.leave.model.LeavePeriod
import mapping.toLeavePeriod

class ItemsMapper(private val items: List<EditableLeavePeriod>, private val onResult: (List<LeavePeriod>) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(items.map(EditableLeavePeriod::toLeavePeriod))
    }
}
