package app.navigation2

import com.obvedex.shell.data.entities.UnsupportedScreenEntity
import kotlinx.serialization.KSerializer

object UnsupportedScreenSerializerProvider : (
    name: String?
) -> KSerializer<UnsupportedScreenEntity> {

    /**
     * The class name is ignored; every unknown type decodes as UnsupportedScreenEntity.
     */
    override fun invoke(className: String?): KSerializer<UnsupportedScreenEntity> {
        return UnsupportedScreenEntity.serializer()
    }
}
