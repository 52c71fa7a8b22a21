/*
 * Hooks the ShellGlideUrl loader into Glide when Glide starts, fetching its factory from the Hilt
 * application graph.
 */
package shell.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.android.EntryPointAccessors
import java.io.InputStream

@Suppress("detekt.unused")
class ShellGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // Requires LoaderFactoryProvider to be installed as a Hilt entry point.
        val loaderFactoryProvider = EntryPointAccessors.fromApplication(context, LoaderFactoryProvider::class.java)
        // Appending places this loader after any already registered for the same model and data
        // types.
        registry.append(
            ShellGlideUrl::class.java,
            InputStream::class.java,
            loaderFactoryProvider.loaderFactory()
        )
    }
}
