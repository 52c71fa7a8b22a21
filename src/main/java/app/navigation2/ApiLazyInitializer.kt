/*
 * Builds a kotlinx Json instance whose settings come from ScreenJsonConfig.
 */
package app.navigation2

import kotlinx.serialization.json.Json

object ApiLazyInitializer : () -> Json {
    override fun invoke(): Json {
        return Json(builderAction = ScreenJsonConfig)
    }

}
