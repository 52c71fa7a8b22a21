/*
 * Registers a Glide loader so ExpensesGlideUrl models are fetched as InputStreams with the app's
 * OkHttpClient. Glide creates this module itself, so the client comes from the ClientProvider
 * entry point.
 */
package app.expenses.support

import android.content.Context
import app.expense.ExpensesGlideUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.EntryPoints
import java.io.InputStream

@GlideModule
class ExpensesGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // append adds this loader after any loaders already registered for the same model and data
        // types rather than replacing them.
        registry.append(
            ExpensesGlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(EntryPoints.get(context, ClientProvider::class.java).getClient()),
        )
    }
}
