/*
 * Enumerates four lock methods: unlocked, device, password and PIN.
 */
package identity

enum class LockMethod {
    UNLOCKED,
    DEVICE,
    PASSWORD,
    PIN,
}
