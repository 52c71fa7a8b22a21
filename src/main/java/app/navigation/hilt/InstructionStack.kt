/*
 * Holds Open instructions in a public mutable list; callers manage its order and contents.
 */
package app.navigation.hilt

import dev.zalvator.core.NavigationInstruction

class InstructionStack {
    val items = arrayListOf<NavigationInstruction.Open>()
}
