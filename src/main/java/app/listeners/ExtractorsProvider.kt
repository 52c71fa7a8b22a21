/*
 * Supplies media extractors, and when invoked with a player listener, reports a playback error
 * caused by a timeout. The companion holds a lookup for a modifier-local value. It climbs layout
 * nodes from the given node upward and searches each node chain for a provider.
 */
package app.listeners

import android.net.Uri

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException

class ExtractorsProvider : jc.p_2.a_2<Any?>, qa.m_2 {
    /**
     * The URI and response headers are ignored. Each call builds a new array holding a single
     * ya.g_2 extractor.
     */
    override fun a(uri: Uri, responseHeaders: Map<String, List<String>>?) = createExtractors()
    fun createExtractors() = arrayOf<qa.i_2>(ya.g_2())

    override fun invoke(listener: Any?) {
        // The cast throws ClassCastException unless the listener is a player listener of that
        // exact type.
        val playerListener = listener as com.google.android.exoplayer2.w_2.c_2
        val cause = ExoTimeoutException(1)
        playerListener.F(ExoPlaybackException(2, cause, 1003))
    }

    companion object {
        // Searches the ancestor nodes for the nearest provider of [local] and falls back to its default value.
        @JvmStatic
        fun readModifierLocal(node: u2.f_2, local: u2.i_2<*>): Any? {
            require(node.q0().F)
            check(node.q0().F) { "visitAncestors called on an unattached node" }
            // The search starts from node.q0().x, not from node itself, so the starting node never
            // answers its own query.
            var ancestor: androidx.compose.ui.e_2.c_2? = node.q0().x
            var layoutNode: androidx.compose.ui.node.e_2? = v2.i_2.e(node)
            // Each outer pass handles one layout node, then moves to layoutNode.y() and restarts
            // the chain scan from that node's R.d. The loop ends when y() returns null.
            while (layoutNode != null) {
                // The chain of a layout node is scanned only when its aggregate mask has bit 0x20.
                // Otherwise the whole layout node is skipped.
                if ((layoutNode.R.e.w and 0x20) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.v and 0x20) != 0) {
                            var candidate: androidx.compose.ui.e_2.c_2? = ancestor
                            var pending: r1.f_2<androidx.compose.ui.e_2.c_2>? = null
                            // A u2.f_2 candidate ends the search as soon as it reports holding
                            // local. A flagged v2.j_2 candidate is expanded into its children that
                            // carry bit 0x20.
                            while (candidate != null) {
                                if (candidate is u2.f_2) {
                                    if (candidate.e0().a(local)) {
                                        return candidate.e0().b(local)
                                    }
                                } else if ((candidate.v and 0x20) != 0 && candidate is v2.j_2) {
                                    var child = candidate.H
                                    var count = 0
                                    while (child != null) {
                                        if ((child.v and 0x20) != 0) {
                                            // Example: with one flagged child, candidate becomes
                                            // that child and the continue re-enters the loop
                                            // without touching pending. With flagged children A
                                            // and B, A first becomes candidate. When B appears, A
                                            // and then B are pushed and candidate is cleared.
                                            // Because count ends at 2, the next candidate comes
                                            // from v2.i_2.b(pending).
                                            if (++count == 1) {
                                                candidate = child
                                            } else {
                                                if (pending == null) {
                                                    // The stack of 16 slots is created only when a
                                                    // second flagged child appears, so single-child
                                                    // chains allocate nothing.
                                                    pending = r1.f_2(arrayOfNulls(16))
                                                }
                                                if (candidate != null) {
                                                    pending.b(candidate)
                                                    candidate = null
                                                }
                                                pending.b(child)
                                            }
                                        }
                                        child = child.y
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = v2.i_2.b(pending)
                            }
                        }
                        ancestor = ancestor.x
                    }
                }
                layoutNode = layoutNode.y()
                ancestor = layoutNode?.R?.d
            }
            return local.a.invoke()
        }
    }
}
