/*
 * Placeholder choices for a paged list whose content is hidden.
 */
package app.refresh

enum class RefreshState {
    Loading, Error, Empty, None
}
