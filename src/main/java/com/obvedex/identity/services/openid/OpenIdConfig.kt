/*
 * Holds an OpenID provider's discovery configuration, decoded with kotlinx.serialization, and
 * carries it between Android components as a hand-written Parcelable. writeToParcel writes every
 * field in declaration order, with booleans as 0/1 ints and jwks as a count followed by each key's
 * own parcel form. CREATOR reads the values back in exactly that order and rebuilds the object.
 * The two methods form one positional wire format, so adding, removing or reordering a field must
 * be done identically in both.
 */
package com.obvedex.identity.services.openid

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class OpenIdConfig(
    val authorizationEndpoint: String,
    val backchannelLogoutSessionSupported: Boolean,
    val backchannelLogoutSupported: Boolean,
    val checkSessionIframe: String,
    val codeChallengeMethodsSupported: List<String>,
    val endSessionEndpoint: String,
    val frontchannelLogoutSessionSupported: Boolean,
    val frontchannelLogoutSupported: Boolean,
    val grantTypesSupported: List<String>,
    val idTokenSigningAlgValuesSupported: List<String>,
    val introspectionEndpoint: String,
    val issuer: String,
    val jwksUri: String,
    val jwks: List<JsonWebKey>,
    val responseModesSupported: List<String>,
    val responseTypesSupported: List<String>,
    val revocationEndpoint: String,
    val subjectTypesSupported: List<String>,
    val tokenEndpoint: String,
    val tokenEndpointAuthMethodsSupported: List<String>,
    val userinfoEndpoint: String
) : Parcelable

{
    // Zero means the parcel holds no file descriptors, since only strings, ints and nested keys
    // are written.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(authorizationEndpoint)
            // Parcel booleans are stored as ints, 1 for true and 0 for false; the reader treats
            // any non-zero value as true.
            writeInt(if (backchannelLogoutSessionSupported) 1 else 0)
            writeInt(if (backchannelLogoutSupported) 1 else 0)
            writeString(checkSessionIframe)
            writeStringList(codeChallengeMethodsSupported)
            writeString(endSessionEndpoint)
            writeInt(if (frontchannelLogoutSessionSupported) 1 else 0)
            writeInt(if (frontchannelLogoutSupported) 1 else 0)
            writeStringList(grantTypesSupported)
            writeStringList(idTokenSigningAlgValuesSupported)
            writeString(introspectionEndpoint)
            writeString(issuer)
            writeString(jwksUri)
            // The count goes before the keys so the reader knows how many to read back; with two
            // keys the parcel holds the int 2, then key one's fields, then key two's.
            writeInt(jwks.size)
            // Each key appends its own fields to the same parcel, so JsonWebKey's write order must
            // match what its CREATOR reads.
            jwks.forEach{ it.writeToParcel(out, flags) }
            writeStringList(responseModesSupported)
            writeStringList(responseTypesSupported)
            writeString(revocationEndpoint)
            writeStringList(subjectTypesSupported)
            writeString(tokenEndpoint)
            writeStringList(tokenEndpointAuthMethodsSupported)
            writeString(userinfoEndpoint)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<OpenIdConfig> {
            override fun createFromParcel(parcel: Parcel): OpenIdConfig {
                with(parcel){
                    // Every string field is non-null when written, so a null here means the parcel
                    // is out of step with writeToParcel, and the !! throws a NullPointerException.
                    val authorizationEndpoint = readString()!!
                    val backchannelLogoutSessionSupported = readInt() != 0
                    val backchannelLogoutSupported =  readInt() != 0
                    val checkSessionIframe = readString()!!
                    // createStringArrayList is the read counterpart of writeStringList and returns
                    // a new ArrayList.
                    val codeChallengeMethodsSupported = createStringArrayList()!!
                    val endSessionEndpoint = readString()!!
                    val frontchannelLogoutSessionSupported = readInt() != 0
                    val frontchannelLogoutSupported =  readInt() != 0
                    val grantTypesSupported = createStringArrayList()!!
                    val idTokenSigningAlgValuesSupported = createStringArrayList()!!
                    val introspectionEndpoint = readString()!!
                    val issuer = readString()!!
                    // The local name differs from the property, but the value is passed to jwksUri
                    // below.
                    val jwksEndpoint = readString()!!
                    val numKeys = readInt()
                    // The list is pre-sized from the count written by writeToParcel.
                    val jwks = ArrayList<JsonWebKey>(numKeys)
                    for (i in 0 until numKeys) {
                        // parcelableCreator fetches JsonWebKey's CREATOR, which reads one key from
                        // the current parcel position and advances past it.
                        jwks.add(parcelableCreator<JsonWebKey>().createFromParcel(parcel))
                    }
                    val responseModesSupported = createStringArrayList()!!
                    val responseTypesSupported = createStringArrayList()!!
                    val revocationEndpoint = readString()!!
                    val subjectTypesSupported = createStringArrayList()!!
                    val tokenEndpoint = readString()!!
                    val tokenEndpointAuthMethodsSupported = createStringArrayList()!!
                    val userinfoEndpoint = readString()!!

                    // The first six arguments are positional and must follow the constructor's
                    // declaration order; the rest are named, so their order here does not matter.
                    return OpenIdConfig(
                        authorizationEndpoint,
                        backchannelLogoutSessionSupported,
                        backchannelLogoutSupported,
                        checkSessionIframe,
                        codeChallengeMethodsSupported,
                        endSessionEndpoint,
                        idTokenSigningAlgValuesSupported = idTokenSigningAlgValuesSupported,
                        frontchannelLogoutSessionSupported = frontchannelLogoutSessionSupported,
                        frontchannelLogoutSupported = frontchannelLogoutSupported,
                        grantTypesSupported = grantTypesSupported,
                        introspectionEndpoint = introspectionEndpoint,
                        issuer = issuer,
                        jwksUri = jwksEndpoint,
                        jwks = jwks,
                        responseModesSupported = responseModesSupported,
                        responseTypesSupported = responseTypesSupported,
                        revocationEndpoint = revocationEndpoint,
                        subjectTypesSupported = subjectTypesSupported,
                        tokenEndpoint = tokenEndpoint,
                        tokenEndpointAuthMethodsSupported = tokenEndpointAuthMethodsSupported,
                        userinfoEndpoint = userinfoEndpoint
                    )
                }
            }

            // Parcel uses this to allocate typed arrays when reading arrays of this class; every
            // slot starts as null.
            override fun newArray(size: Int): Array<OpenIdConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
