/*
 * Configures a JsonBuilder so polymorphic ScreenEntity values decode to SingleScreenEntity or
 * ContainerScreenEntity by their class discriminator. Any other discriminator falls back to
 * UnsupportedScreenEntity.
 */
package app.navigation2

import com.obvedex.shell.data.entities.ContainerScreenEntity
import com.obvedex.shell.data.entities.ScreenEntity
import com.obvedex.shell.data.entities.SingleScreenEntity
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object ScreenJsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        // Lets screen payloads carry fields the entity classes do not declare without decoding
        // failing.
        builder.ignoreUnknownKeys = true
        val module = SerializersModule {
            polymorphic(ScreenEntity::class) {
                subclass(SingleScreenEntity::class, SingleScreenEntity.serializer())
                subclass(
                    ContainerScreenEntity::class,
                    ContainerScreenEntity.serializer()
                )
                // Consulted for discriminators matching neither registered subclass, or a missing
                // one (passed as null), instead of throwing.
                defaultDeserializer(
                    UnsupportedScreenSerializerProvider
                )
            }
        }
        builder.serializersModule = module
    }

}
