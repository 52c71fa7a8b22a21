/*
 * Wraps an injected IdentityService, exposed as identityRepository.
 */
package expenses.domain

import identity.IdentityService
import javax.inject.Inject

class IdentityProvider @Inject constructor(val identityRepository: IdentityService)
