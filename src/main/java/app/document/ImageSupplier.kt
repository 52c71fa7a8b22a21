/*
 * Supplies the config's glideUrl as the model that GlideImage loads.
 */
package app.document

import app.expenses.core.GlideUrlConfig

class ImageSupplier(
    private val image: GlideUrlConfig,
) : Function0<Any?> {
    override fun invoke(): Any? = image.glideUrl
}
