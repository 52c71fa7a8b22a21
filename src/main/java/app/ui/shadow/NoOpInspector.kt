/*
 * Inspector callback that records nothing about the modifier.
 */
package app.ui.shadow

import androidx.compose.ui.platform.InspectorInfo

object NoOpInspector : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) = Unit
}
