/*
 * Enumerates four load states; declaration order sets the ordinals, from Idle 0 to Loading 3.
 */
package leave.details

enum class LoadState {
    Idle,
    Success,
    Error,
    Loading
}
