/*
 * Swaps fragment and compose host keys for their Hilt versions when the application is a br.b_2 or
 * the context's g_2.a result is a br.c_2. Any other instruction is returned as the same object.
 */
package app.navigation.hilt

import dev.zalvator.core.NavigationInstruction
import dev.zalvator.core.compose.ComposeFragmentHostKey
import dev.zalvator.core.compose.HiltComposeFragmentHostKey
import dev.zalvator.core.compose.dialog.ComposeDialogFragmentHostKey
import dev.zalvator.core.compose.dialog.HiltComposeDialogFragmentHostKey
import dev.zalvator.core.fragment.internal.HiltSingleFragmentKey
import dev.zalvator.core.fragment.internal.SingleFragmentKey
import dev.zalvator.core.g_2
import dr.c_2
import dr.l_2

class HiltKeyMapper : InstructionTransformer {
    /**
     * runCatching turns any failure to load the class into null.
     */
    val hiltApplicationClass = runCatching { br.b_2::class.java }.getOrNull()
    val hiltActivityClass = runCatching { br.c_2::class.java }.getOrNull()

    override fun transformInstruction(
        context: c_2,
        instruction: NavigationInstruction.Open,
        binding: l_2
    ): NavigationInstruction.Open {
        // The null check comes first, so the is test is skipped whenever the class failed to load.
        val isHiltApplication =
            hiltApplicationClass != null && g_2.a(context).application is br.b_2<*>
        val isHiltActivity = hiltActivityClass != null && g_2.a(context) is br.c_2

        val navigationKey = instruction.e()
        // The first matching branch wins. A SingleFragmentKey needs the application check, while
        // the two compose keys need the activity check, and their t and u values carry over into
        // the Hilt key.
        return when {
            navigationKey is SingleFragmentKey<*> && isHiltApplication -> NavigationInstruction.Open.a_2.f(
                instruction.c(), null, HiltSingleFragmentKey(navigationKey.t),
                null, null, null, null, null, null, 509
            )
            navigationKey is ComposeFragmentHostKey && isHiltActivity -> NavigationInstruction.Open.a_2.f(
                instruction.c(), null, HiltComposeFragmentHostKey(
                    navigationKey.t,
                    navigationKey.u
                ),
                null, null, null, null, null, null, 509
            )
            navigationKey is ComposeDialogFragmentHostKey && isHiltActivity -> NavigationInstruction.Open.a_2.f(
                instruction.c(), null, HiltComposeDialogFragmentHostKey(navigationKey.t),
                null, null, null, null, null, null, 509
            )
            else -> instruction
        }
    }
}
