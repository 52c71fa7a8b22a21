/*
 * Supplies MFA settings as suspend lambdas: enabled state, TOTP lookup, instance id.
 */
package app.identity.mfa

interface MfaConfig {
    val isEnabled: suspend () -> Boolean
    val getTotp: suspend (String) -> String
    val getAppInstanceId: suspend () -> String
}
