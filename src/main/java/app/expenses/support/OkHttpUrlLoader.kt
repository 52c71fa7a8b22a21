/*
 * Glide model loader that turns an ExpensesGlideUrl into an InputStream fetched with the given
 * OkHttpClient. The Factory passes its one client to each loader it builds. buildLoadData wraps
 * the model's url in a GlideUrl, which also serves as the load key, and in an OkHttpStreamFetcher
 * that performs the request.
 */
package app.expenses.support

import app.expense.ExpensesGlideUrl
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.OkHttpClient

class OkHttpUrlLoader(
    private val client: OkHttpClient,
) : ModelLoader<ExpensesGlideUrl, InputStream> {
    /**
     * Accepts every model, so Glide tries this loader for any ExpensesGlideUrl.
     */
    override fun handles(model: ExpensesGlideUrl): Boolean = true

    override fun buildLoadData(
        model: ExpensesGlideUrl,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream>? {
        val url = GlideUrl("http://localhost/${model.url}", Headers.DEFAULT)
        return ModelLoader.LoadData(
            url,
            OkHttpStreamFetcher(client, url),
        )
    }

    class Factory(
        private val client: OkHttpClient,
    ) : ModelLoaderFactory<ExpensesGlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ExpensesGlideUrl, InputStream> =
            OkHttpUrlLoader(client)

        /**
         * Nothing to release; the client is created outside this factory.
         */
        override fun teardown() {
        }
    }
}
