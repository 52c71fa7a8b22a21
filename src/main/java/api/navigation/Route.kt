/*
 * Declares Route and four nested subtypes, each adding one property: a wrapped, child or parent
 * Route, or a Navigator.
 */
package api.navigation

import navigation.Navigator

interface Route {

    interface WrappedRoute : Route {
        val wrappedRoute: Route
    }

    interface ChildRoute : Route {
        val childRoute: Route
    }

    interface ParentRoute : Route {
        val parentRoute: Route
    }

    interface ResultRoute : Route {
        val navigator: Navigator
    }
}
