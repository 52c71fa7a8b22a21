/*
 * Exposes the AuthResult that NavigationEventFlow pulls from each state.
 */
package identity

interface IdentityState {
    val state: AuthResult
}
