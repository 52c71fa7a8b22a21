package app.profile.usecase

import app.profile.ChangeZenviNix

/**
 * Holds one ChangeZenviNix value as response and nothing else.
 */
class ChangeZenviNixInput(val response: ChangeZenviNix)
