/*
 * Converts screen entities into navigation screens, recursing into containers; null yields an
 * empty list.
 */
package app.screens

import app.navigation3.Screen
import com.obvedex.shell.data.entities.ContainerScreenEntity
import com.obvedex.shell.data.entities.ScreenEntity
import com.obvedex.shell.data.entities.SingleScreenEntity

internal object ScreenItemMapper {
fun mapEntities(list: List<ScreenEntity>?): List<Screen> {
    if (list == null) return emptyList()
    // Unsupported entries are dropped at each nesting level, so a container of only unsupported
    // screens survives empty.
    return list.map {
        when (it) {
            is SingleScreenEntity -> Screen.Single(it.screenIdentifier)
            is ContainerScreenEntity -> Screen.Container(it.screenIdentifier, mapEntities(it.screens))
            else -> Screen.Unsupported(it.screenIdentifier)
        }
    }.filterNot { it is Screen.Unsupported }
}
}
