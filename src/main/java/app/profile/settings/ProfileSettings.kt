package app.profile.settings

import identity.IdentityService

/**
 * The identity settings the profile shows, such as the app-lock method.
 */
class ProfileSettings(val identityService: IdentityService)
