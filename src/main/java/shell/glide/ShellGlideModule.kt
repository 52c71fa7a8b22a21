package shell.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import ev.c1_2
import java.io.InputStream

@Suppress("detekt.unused")
class ShellGlideModule : g9.d_2() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // The provider is looked up from the context, so its factory decides which OkHttpClient
        // serves every ShellGlideUrl load.
        val loaderFactoryProvider = c1_2.n(context, LoaderFactoryProvider::class.java)
        registry.a(
            ShellGlideUrl::class.java,
            InputStream::class.java,
            loaderFactoryProvider.loaderFactory()
        )
    }
}
