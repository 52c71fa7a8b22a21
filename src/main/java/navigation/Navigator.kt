package navigation

/**
 * What navigates from a destination that returns a result (`api.navigation.Route.ResultRoute`).
 * Written: it exists nowhere; no member of it is read.
 */
interface Navigator
