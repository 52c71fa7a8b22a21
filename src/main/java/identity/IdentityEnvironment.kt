/*
 * Describes one identity environment and makes it Parcelable by hand. writeToParcel and
 * createFromParcel must handle the fields in the same order: id, clientId, identityUrl, scopes,
 * then a base URL count followed by alternating keys and values. Any change to one side must be
 * mirrored on the other.
 */
package identity

import android.os.Parcel
import android.os.Parcelable

data class IdentityEnvironment(
    val id: String,
    val clientId: String,
    val identityUrl: String,
    val scopes: List<String>,
    val baseUrls: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(id)
        output.writeString(clientId)
        output.writeString(identityUrl)
        output.writeStringList(scopes)
        // The count goes first so the reader knows how many pairs follow; two entries are written
        // as 2, k1, v1, k2, v2.
        output.writeInt(baseUrls.size)
        baseUrls.forEach { entry ->
            output.writeString(entry.key)
            output.writeString(entry.value)
        }
    }

    private class EnvironmentCreator : Parcelable.Creator<IdentityEnvironment> {

        override fun createFromParcel(input: Parcel): IdentityEnvironment {
            // Every field is non-null, so a null here means the parcel is not positioned at an
            // IdentityEnvironment, and !! throws.
            val id = input.readString()!!
            val clientId = input.readString()!!
            val identityUrl = input.readString()!!
            val scopes = input.createStringArrayList()!!
            val baseUrlCount = input.readInt()
            // A LinkedHashMap keeps the order in which entries were written, so a round trip
            // preserves the map's iteration order.
            val baseUrls = LinkedHashMap<String, String>(baseUrlCount)
            repeat(baseUrlCount) {
                val key = input.readString()!!
                val value = input.readString()!!
                baseUrls[key] = value
            }
            return IdentityEnvironment(
                id = id,
                clientId = clientId,
                identityUrl = identityUrl,
                scopes = scopes,
                baseUrls = baseUrls,
            )
        }

        override fun newArray(size: Int): Array<IdentityEnvironment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityEnvironment> = EnvironmentCreator()
    }
}
