package app.identity2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.effects.launchOnSuccess
import app.scopes.LifecycleScopes
import app.store.StateFlowFactory
import at.x0_2
import g2.d0_2
import i1.j0_2
import i1.k0_2
import j1.k6_2
import j1.l6_2
import j1.m0_2
import j1.n0_2
import j1.s0_2
import j1.t0_2
import j1.t3_2
import j1.y8_2
import j1.z8_2
import ru.c1_2
import ru.e0_2
import ru.p1_2
import ru.u1_2
import u0.r0_2

/**
 * Each call returns a new, separate Cell.
 */
class ThemeUtils : ServiceFactory<Cell<Any>> {
    override fun construct(): Cell<Any> = Cell()

    companion object {
        @JvmStatic
        @Composable
        fun ProvideTheme(
            colors: m0_2 = n0_2.a_5.current,
            theme: k6_2 = l6_2.a_5.current,
            typography: y8_2 = z8_2.b.current,
            content: @Composable () -> Unit,
        ) {
            // One copy of the colors outlives recompositions; its values follow the latest colors.
            val rememberedColors = remember { m0_2.a(colors, 0L, 0L, 8191) }
            rememberedColors.a.value = d0_2(colors.i())
            rememberedColors.b.value = d0_2(colors.j())
            rememberedColors.c.value = d0_2(colors.k())
            rememberedColors.d.value = d0_2(colors.l())
            rememberedColors.e.value = d0_2(colors.b())
            rememberedColors.f.value = d0_2(colors.m())
            rememberedColors.g.value = d0_2(colors.c())
            rememberedColors.h.value = d0_2(colors.f())
            rememberedColors.i.value = d0_2(colors.g())
            rememberedColors.j.value = d0_2(colors.d())
            rememberedColors.k.value = d0_2(colors.h())
            rememberedColors.l.value = d0_2(colors.e())
            rememberedColors.m.value = colors.n()

            val rippleIndication = p1.r_2.a(false, 0.0F, 0L, currentComposer, 0, 7)
            val primary = rememberedColors.i()
            val background = rememberedColors.b()
            val backgroundContent = n0_2.a(rememberedColors, background)
            // Falls back to the ambient content color when the background has no paired content
            // color (the lookup returns d0_2.j).
            val contentColor = if (backgroundContent != d0_2.j) backgroundContent else t0_2.a_5.current.a
            val textColor = d0_2.b(contentColor, hu.a_2.e(currentComposer, 6))
            // Selection colors are recomputed only when primary, background or text color change;
            // other recompositions reuse them.
            val selectionColors = remember(d0_2(primary), d0_2(background), d0_2(textColor)) {
                val handleColor = rememberedColors.i()
                val highAlphaContrast = ColorContrast.ratio(primary, 0.4F, textColor, background)
                val lowAlphaContrast = ColorContrast.ratio(primary, 0.2F, textColor, background)
                // A 4.5 contrast ratio is the target. Use 0.4 if it already meets it, and 0.2 if
                // even the lightest alpha falls short.
                val backgroundAlpha = if (highAlphaContrast >= 4.5F) {
                    0.4F
                } else if (lowAlphaContrast < 4.5F) {
                    0.2F
                } else {
                    // Binary search between 0.2 and 0.4 for an alpha whose contrast ratio lands just above 4.5.
                    var alpha = 0.4F
                    var high = 0.4F
                    var low = 0.2F
                    // Seven halvings of the 0.2 span narrow it to about 0.0016. The loop stops
                    // early once the ratio is within 1% above 4.5, i.e. between 4.5 and 4.545.
                    for (step in 0 until 7) {
                        val relative = ColorContrast.ratio(primary, alpha, textColor, background) / 4.5F - 1.0F
                        if (relative in 0.0F..0.01F) break
                        // If contrast is below target, only lower alphas are tried next; otherwise
                        // only higher ones.
                        if (relative < 0.0F) high = alpha else low = alpha
                        alpha = (high + low) / 2.0F
                    }
                    // The last midpoint is used even if no step landed inside the 1% band.
                    alpha
                }
                j0_2(handleColor, d0_2.b(primary, backgroundAlpha))
            }

            CompositionLocalProvider(
                n0_2.a_5 provides rememberedColors,
                s0_2.a_5 provides hu.a_2.d(currentComposer, 6),
                r0_2.a_5 provides rippleIndication,
                p1.t_2.a_5 provides t3_2.a,
                l6_2.a_5 provides theme,
                k0_2.a_5 provides selectionColors,
                z8_2.b provides typography,
            ) {
                content()
            }
        }

        // Only the first upper bound is used, with OUT variance. An empty list or a null result
        // from k yields defaultValue.n().
        @JvmStatic
        fun buildTypeFromBounds(
            typeParameters: ArrayList<c1_2>,
            upperBounds: List<e0_2>,
            defaultValue: xs.k_2,
        ): e0_2 = p1_2.e(ru.t0_2(typeParameters)).k(
            upperBounds.firstOrNull(),
            u1_2.OUT_VARIANCE
        ) ?: defaultValue.n()

        @JvmStatic
        fun StateFlowFactory.setThemedContent(
            content: suspend (Any?) -> Unit
        ) {
            // The state is read once, and content is handed to launchOnSuccess in the scope tied
            // to this factory.
            val lifecycleScope = LifecycleScopes.scopeOf(this)
            val s = state
            launchOnSuccess(lifecycleScope, s, content)
        }

        @JvmStatic
        fun <T> createFactory(defaultFactory: () -> T): u2.i_2<T> = u2.i_2(defaultFactory)

        @JvmStatic
        fun buildStarProjection(typeParameter: x0_2): e0_2 {
            val declaration = typeParameter.d_5()
            val typeParameterConstructors: List<c1_2> = when (declaration) {
                is at.i_2 -> {
                    declaration.i().parameters.map(x0_2::i)
                }

                is at.v_2 -> {
                    declaration.typeParameters.map(x0_2::i)
                }

                else -> {
                    // Only at.i_2 and at.v_2 declarations carry usable type parameters; anything
                    // else fails fast.
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
                }
            }

            return buildTypeFromBounds(
                typeParameters = typeParameterConstructors as ArrayList<c1_2>,
                upperBounds = typeParameter.upperBounds,
                defaultValue = hu.c_2.e(typeParameter)
            )
        }
    }
}
