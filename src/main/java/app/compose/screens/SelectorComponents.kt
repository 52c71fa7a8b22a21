package app.compose.screens

import android.content.Context
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.ui.platform.q2_2
import androidx.compose.ui.platform.x0_2
import app.locals.LocalDarkTheme
import app.navigation3.Screen
import app.resources.screenIconRes
import app.resources.screenLabel
import app.theme.ThemePalettes
import app.theme.resolveSurfaceColors
import ev.c1_2
import g1.j1_2
import j1.h3_2
import j1.h7_2
import j1.k6_2
import j1.k7_2
import j1.l1_2
import j1.l6_2
import j1.u8_2
import java.util.Locale
import keyhash.KeyHashes
import layoutend.LayoutEnds
import q1.j_2
import q1.k_2
import q1.z2_2
import restartend.RestartEnds
import s0.v0_2
import unnamed.KeyHashUpdates
import y0.f2_2

/**
 * Shows items as a column of buttons inside a surface whose content follows visible. It marks the
 * button equal to the selection, and each click reports that button's screen.
 */
fun animatedItems(
    visible: Boolean,
    selectedItem: Screen?,
    items: List<Screen>,
    onItemClick: (Screen) -> Unit,
    composer: j_2,
    changed: Int,
    defaults: Int,
) {
    val restartComposer: k_2 = composer.q(2132597711)
    // Bit 2 of the defaults mask marks an omitted selection.
    val selectedScreen = if ((defaults and 2) != 0) null else selectedItem
    s0.h0_2.e(
        visible,
        null,
        null,
        null,
        null,
        x1.b_2.b(restartComposer, -1544047625, { scope: s0.j0_2, visibilityComposer: j_2, _: Int ->
            val surfaceColor =
                (if (visibilityComposer.n(LocalDarkTheme) as Boolean) ThemePalettes.lightPalette else ThemePalettes.darkPalette).surface.secondary
            val shape = (visibilityComposer.n(l6_2.a_5) as k6_2).b
            k7_2.a(
                scope.a(
                    h_2.n(h_2.u(f_2.f(androidx.compose.ui.e_2.a_2.c, 10f)), 180f),
                    v0_2.d(null, 3).b(v0_2.c(t0.l_2.e(0, 200, null, 5), null, 14)),
                    v0_2.e(null, 3).b(v0_2.h(null, null, 15)),
                    "animateEnterExit",
                ),
                shape,
                surfaceColor,
                0L,
                null,
                2f,
                x1.b_2.b(visibilityComposer, -568394181, { surfaceComposer: j_2, surfaceChanged: Int ->
                    if ((surfaceChanged and 0xb) == 2 && surfaceComposer.t()) {
                        surfaceComposer.x()
                    } else {
                        val surfaceColors = resolveSurfaceColors(surfaceComposer)
                        u8_2.a(
                            surfaceColors.body,
                            x1.b_2.b(surfaceComposer, 2012325420, { columnComposer: j_2, columnChanged: Int ->
                                if ((columnChanged and 0xb) == 2 && columnComposer.t()) {
                                    columnComposer.x()
                                } else {
                                    columnComposer.e(-483455358)
                                    val modifier = androidx.compose.ui.e_2.a_2.c
                                    val measurePolicy = y0.r_2.a(y0.d_2.c, b2.a_2.a_3.m, columnComposer)
                                    columnComposer.e(-1323940314)
                                    val keyHash = j1_2.h(columnComposer)
                                    val locals = columnComposer.A()
                                    val factory = v2.e_2.a_2.b_5
                                    val skippable = t2.t_2.c(modifier)
                                    if (columnComposer.w() !is q1.e_2<*>) {
                                        j1_2.l()
                                    }
                                    columnComposer.s()
                                    if (columnComposer.m()) {
                                        columnComposer.u(factory)
                                    } else {
                                        columnComposer.B()
                                    }
                                    c1_2.q(columnComposer, measurePolicy, v2.e_2.a_2.f_4)
                                    c1_2.q(columnComposer, locals, v2.e_2.a_2.e_4)
                                    val setKeyHash = v2.e_2.a_2.i
                                    if (columnComposer.m() || columnComposer.f() != keyHash) {
                                        KeyHashes.update(keyHash, columnComposer, keyHash, setKeyHash)
                                    }
                                    l1_2.a(0, skippable, z2_2(columnComposer), columnComposer, 2058660585, 1022880748)
                                    // A null selection marks no button, since it never equals an
                                    // item. Duplicate entries each get a button, and all of them
                                    // are marked when they equal the selection.
                                    items.forEach { screen ->
                                        itemButton(
                                            screen,
                                            selectedScreen == screen,
                                            { onItemClick(screen) },
                                            columnComposer,
                                            8,
                                        )
                                    }
                                    LayoutEnds.endLayout(columnComposer)
                                }
                            }),
                            surfaceComposer,
                            48,
                        )
                    }
                }),
                visibilityComposer,
                1769472,
                24,
            )
        }),
        restartComposer,
        changed and 0xe or 0x30000,
        30,
    )
    // Re-run with the same arguments when this scope is recomposed.
    val updateScope = restartComposer.Z()
    if (updateScope != null) {
        // The restart passes the resolved selectedScreen with the same defaults, so an omitted
        // selection resolves to null again.
        updateScope.d = { restartedComposer: j_2, _: Int ->
            animatedItems(visible, selectedScreen, items, onItemClick, restartedComposer, e2.r_2.C(changed or 1), defaults)
        }
    }
}

/**
 * One row with an icon and a label. Both use the primary content color when selected and the
 * secondary one otherwise.
 */
fun itemButton(screen: Screen, selected: Boolean, onClick: () -> Unit, composer: j_2, changed: Int) {
    val restartComposer: k_2 = composer.q(605317564)
    val iconColor: Long
    if (selected) {
        restartComposer.e(-1912567249)
        iconColor = (if (restartComposer.n(LocalDarkTheme) as Boolean) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.primary
        restartComposer.W(false)
    } else {
        restartComposer.e(-1912567198)
        iconColor = (if (restartComposer.n(LocalDarkTheme) as Boolean) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.secondary
        restartComposer.W(false)
    }
    // Uses the same rule as iconColor, computed separately.
    val textColor: Long
    if (selected) {
        restartComposer.e(-1912567114)
        textColor = (if (restartComposer.n(LocalDarkTheme) as Boolean) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.primary
        restartComposer.W(false)
    } else {
        restartComposer.e(-1912567063)
        textColor = (if (restartComposer.n(LocalDarkTheme) as Boolean) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.secondary
        restartComposer.W(false)
    }
    val verticalAlignment = b2.a_2.a_3.k
    val modifier = androidx.compose.ui.e_2.a_2.c
    val sized = h_2.f(h_2.k(48f), 1.0f)
    // Remember the click handler until onClick changes.
    restartComposer.e(1157296644)
    val clickChanged = restartComposer.J(onClick)
    var clickHandler: Any? = restartComposer.g0()
    // Build a new handler only when onClick changed or the stored slot still holds q1.j_2.a_2.a.
    // Otherwise the stored one is reused across recompositions.
    if (clickChanged || clickHandler == q1.j_2.a_2.a) {
        // Calls whichever onClick was current when it was stored. Rebuilding on change keeps it
        // from calling a replaced callback.
        clickHandler = { onClick() }
        restartComposer.L0(clickHandler)
    }
    restartComposer.W(false)
    @Suppress("UNCHECKED_CAST")
    val clickable = androidx.compose.foundation.e_2.c(sized, false, null, clickHandler as () -> Unit, 7)
    // This value is the row's horizontal padding and is also passed to h_2.s for the element
    // between icon and label.
    val horizontalPadding = 16f
    // The tag is the lowercased identifier plus the selection state, e.g. identifier "Home" while
    // selected gives "home-selected". Locale.ROOT keeps the lowercase form the same on every
    // device locale.
    val semanticsModifier = a3.o_2.b(
        f_2.h(clickable, horizontalPadding, 0.0f, 2),
        false,
        { receiver: a3.d0_2 ->
            a3.z_2.f(
                receiver,
                "${screen.identifier.lowercase(locale = Locale.ROOT)}-${if (selected) "selected" else "unselected"}",
            )
        },
    )
    restartComposer.e(693286680)
    val measurePolicy = f2_2.a(y0.d_2.a, verticalAlignment, restartComposer)
    restartComposer.e(-1323940314)
    val keyHash = j1_2.h(restartComposer)
    val locals = restartComposer.R()
    val factory = v2.e_2.a_2.b_5
    val skippable = t2.t_2.c(semanticsModifier)
    if (restartComposer.a !is q1.e_2<*>) {
        j1_2.l()
    }
    restartComposer.s()
    if (restartComposer.M) {
        restartComposer.u(factory)
    } else {
        restartComposer.B()
    }
    c1_2.q(restartComposer, measurePolicy, v2.e_2.a_2.f_4)
    c1_2.q(restartComposer, locals, v2.e_2.a_2.e_4)
    val setKeyHash = v2.e_2.a_2.i
    if (restartComposer.M || restartComposer.g0() != keyHash) {
        KeyHashUpdates.update(keyHash, restartComposer, keyHash, setKeyHash)
    }
    skippable.invoke(z2_2<Any?>(restartComposer), restartComposer, 0)
    restartComposer.e(2058660585)
    h3_2.a(
        z2.d_2.a(screenIconRes(screen), restartComposer),
        null,
        null,
        iconColor,
        restartComposer,
        56,
        4
    )
    q2_2.a(h_2.s(modifier, horizontalPadding), restartComposer, 6)
    // The label is resolved with the Context read from x0_2.b_5; the cast throws if that value is
    // not a Context.
    u8_2.b(
        screenLabel(screen, restartComposer.n(x0_2.b_5) as Context),
        null,
        textColor,
        h7_2.k(12),
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        null,
        restartComposer,
        3072,
        0,
        131058
    )
    // Re-run with the same arguments when this scope is recomposed.
    val updateScope = RestartEnds.endLayoutAndRestart(restartComposer, false, true, false, false)
    if (updateScope != null) {
        // Captures the selected flag as computed by the caller, so a restart repeats the same
        // colors and tag until the caller passes a new value.
        updateScope.d = { restartedComposer: j_2, _: Int ->
            itemButton(screen, selected, onClick, restartedComposer, e2.r_2.C(changed or 1))
        }
    }
}
