package app.identity.mfa

// MFA is off by default: no TOTP and no app instance id are provided.
class DefaultMfaConfig : MfaConfig {
    override val isEnabled: suspend () -> Boolean = { false }
    /**
     * The argument is ignored; every call returns the same result.
     */
    override val getTotp: suspend (String) -> String = { _ -> "" }
    override val getAppInstanceId: suspend () -> String = { "" }
}
