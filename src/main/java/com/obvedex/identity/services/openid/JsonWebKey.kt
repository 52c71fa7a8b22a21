package com.obvedex.identity.services.openid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * @param alg The algorithm for the key
 * @param e The exponent for a standard pem
 * @param kid Key ID
 * @param kty The family of cryptographic algorithms used with the key.
 * @param n The modulus for a standard pem
 * @param use How the key was meant to be used; sig represents the signature.
 * @param x5c The x509 certificate chain. The first entry in the array is the certificate used
 *   to digitally sign the JWS. Each subsequent certificate is used to certify the previous
 *   certificate.
 * @param x5t x509 certificate SHA-1 thumbprint (also known as fingerprints)
 */
@Parcelize
@Serializable
data class JsonWebKey(
    val alg: String,
    val e: String,
    val kid: String,
    val kty: String,
    val n: String,
    val use: String,
    val x5c: List<String>,
    val x5t: String
) : Parcelable
