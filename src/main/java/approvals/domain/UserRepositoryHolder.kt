/*
 * Wraps a SubmitterRepository so it can be passed around as one value.
 */
package approvals.domain

import expenses.claims2.SubmitterRepository

class UserRepositoryHolder(val userRepository: SubmitterRepository)
