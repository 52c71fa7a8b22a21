/*
 * Declares one no-argument hook, cleanup, whose effect each implementation decides.
 */
package identity

interface CleanupBehaviour {

    fun cleanup()
}
