package app.listeners

/**
 * The unlock strategy an IdentityConfig holds. It carries no settings, so it takes part in the
 * config's equals, hashCode and toString by identity only.
 */
class LockServiceUnLockStrategy
