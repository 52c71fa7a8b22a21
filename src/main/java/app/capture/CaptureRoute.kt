/*
 * Navigation destination named "capture" that takes no arguments, so parsing an entry always
 * yields Unit.
 */
package app.capture

import android.os.Bundle
import app.nav.ComposeDestination

// ── Type-safe destination ────────────────────────────────────────────────────
object CaptureRoute : ComposeDestination<Unit>("capture", emptyList()) {
    override fun parseEntry(bundle: Bundle?) = Unit
}
