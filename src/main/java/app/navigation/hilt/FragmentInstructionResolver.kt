/*
 * Rewrites a NavigationInstruction.Open through up to three copies made with
 * NavigationInstruction.Open.a_2.f, each built from the previous resultInstruction.
 * parentInstruction is used only when c().y is null. A class from the context is set on every
 * call, and c().z is filled from context.c().y only when it is null. findTargetInstruction chooses
 * parentInstruction by following c().y links from g_2.d(context).u.
 */
package app.navigation.hilt

import dev.zalvator.core.NavigationInstruction
import dev.zalvator.core.fragment.internal.SingleFragmentActivity
import dr.c_2
import dr.g_2
import dr.l_2
import fr.q_2
import or.h_2

class FragmentInstructionResolver : InstructionTransformer {
    override fun transformInstruction(
        context: c_2,
        instruction: NavigationInstruction.Open,
        binding: l_2
    ): NavigationInstruction.Open {
        var resultInstruction = instruction

        // When c().y is already set, this step is skipped and resultInstruction stays as given.
        if (resultInstruction.c().y == null) {
            val parentInstruction = when (resultInstruction.d()) {
                g_2.FORWARD -> {
                    findTargetInstruction(context, dev.zalvator.core.g_2.d(context).u, binding)
                }
                g_2.REPLACE -> {
                    // REPLACE goes one c().y link above the instruction that FORWARD would use.
                    findTargetInstruction(context, dev.zalvator.core.g_2.d(context).u, binding)?.c()?.y
                }
                g_2.REPLACE_ROOT -> {
                    null
                }
            }

            resultInstruction = NavigationInstruction.Open.a_2.f(
                resultInstruction.c(), null, null, null, parentInstruction?.c(),
                null, null, null, null, 495
            )
        }

        val contextReference = context.a
        // This copy runs on every call. A SingleFragmentActivity takes its class from
        // g_2.d(context).u.c().A, and any other context uses its own javaClass.
        resultInstruction = if (contextReference is SingleFragmentActivity<*>) {
            NavigationInstruction.Open.a_2.f(
                resultInstruction.c(), null, null, null, null, null,
                dev.zalvator.core.g_2.d(context).u.c().A, null, null, 447
            )
        } else {
            NavigationInstruction.Open.a_2.f(
                resultInstruction.c(), null, null, null, null, null,
                contextReference.javaClass, null, null, 447
            )
        }

        if (resultInstruction.c().z == null) {
            resultInstruction = NavigationInstruction.Open.a_2.f(
                resultInstruction.c(), null, null, null, null,
                context.c().y?.let { h_2.a(it).id }, null, null, null, 479
            )
        }

        return resultInstruction
    }

    companion object {
        // Walks up the parent chain until it reaches an instruction that can host the new destination
        @JvmStatic
        fun findTargetInstruction(
            context: c_2,
            instruction: NavigationInstruction.Open?,
            binding: l_2
        ): NavigationInstruction.Open? {
            // These two bindings end the walk at once and return the given instruction, even when
            // it is null.
            if (binding is lr.c_2) return instruction
            if (binding is q_2) return instruction
            if (instruction == null) return null
            val targetBinding = context.d().d(instruction.e()::class)
            return when (targetBinding) {
                is er.a_2 -> instruction
                is nr.a_2 -> instruction
                else -> findTargetInstruction(context, instruction.c().y, binding)
            }
        }
    }
}
