/*
 * Lets Glide load ShellGlideUrl models as input streams through a shared OkHttp client. For each
 * request, buildLoadData turns the relative url into a localhost address, adds an organisation
 * header when one is known, and wraps the result in an OkHttp stream fetcher. The nested factory
 * builds every loader with the client it was given.
 */
package shell.glide

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.OkHttpClient
import java.io.InputStream

class ShellGlideLoader(
    private val client: OkHttpClient
) : ModelLoader<ShellGlideUrl, InputStream> {
    private val urlLoader = OkHttpUrlLoader(client)

    /**
     * Claims every ShellGlideUrl model unconditionally.
     */
    override fun handles(model: ShellGlideUrl) = true

    override fun buildLoadData(
        model: ShellGlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        return model.let {
            // Without an orgId the request goes out with Glide's default headers only; userId is
            // never sent.
            val headers = if (it.orgId != null) {
                LazyHeaders.Builder()
                    .addHeader("X-Xero-OrganisationID", it.orgId)
                    .build()
            } else {
                Headers.DEFAULT
            }
            val url = GlideUrl(
                "http://localhost/${it.url}",
                headers
            )

            val statCollector = OkHttpStreamFetcher(client, url)

            ModelLoader.LoadData(url, statCollector)
        }
    }

    class ShellGlideLoaderFactory(
        private val client: OkHttpClient
    ) : ModelLoaderFactory<ShellGlideUrl, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ShellGlideUrl, InputStream> {
            return ShellGlideLoader(client)
        }

        override fun teardown() {}
    }
}
