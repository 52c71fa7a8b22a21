/*
 * Runnable that gives the controller's c method a WeakReference to the value derived from root.
 * Any exception from deriving it or from the call is caught and dropped, so run never throws.
 */
package app.navigation.lifecycle

import dev.zalvator.core.controller.lifecycle.NavigationLifecycleController
import dev.zalvator.core.g_2
import dr.c_2
import java.lang.ref.WeakReference

class RegisterRootRunnable(
    val lifecycleController: NavigationLifecycleController,
    val root: c_2,
) : Runnable {
    override fun run() {
        runCatching {
            lifecycleController.c(
                WeakReference(g_2.d(g_2.e(root))),
            )
        }
    }
}
