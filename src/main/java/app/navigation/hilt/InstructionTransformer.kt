/*
 * Implemented by HiltKeyMapper and FragmentInstructionResolver: each takes an Open instruction
 * with context and binding and returns the instruction to use.
 */
package app.navigation.hilt

import dev.zalvator.core.NavigationInstruction
import dr.c_2
import dr.l_2

interface InstructionTransformer {
    fun transformInstruction(
        context: c_2,
        instruction: NavigationInstruction.Open,
        binding: l_2
    ): NavigationInstruction.Open
}
