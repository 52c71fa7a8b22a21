/*
 * Wraps one IdentityService as a function that returns it on every call.
 */
package identity

class EnvironmentProvider(private val config: IdentityService) : Function0<IdentityService> {

    override fun invoke(): IdentityService {
        return config
    }
}
