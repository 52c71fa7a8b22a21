/*
 * Creates a new Compose state holding an empty string on each call.
 */
package app.gallarix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyStringSupplier : () -> MutableState<String> by {
    mutableStateOf("")
}
