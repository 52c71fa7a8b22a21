/*
 * Maps every screen class name, including null, to the UnsupportedScreenEntity serializer, so
 * unregistered screen types still decode.
 */
package app.navigation2

import com.obvedex.shell.data.entities.UnsupportedScreenEntity
import kotlinx.serialization.KSerializer

internal object UnsupportedScreenSerializerProvider : (
    String?
) -> KSerializer<UnsupportedScreenEntity> {

    override fun invoke(className: String?): KSerializer<UnsupportedScreenEntity> {
        return UnsupportedScreenEntity.serializer()
    }
}
