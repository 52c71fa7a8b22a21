/*
 * Describes the navigation destinations inside the claim edit flow, each pairing a route pattern
 * with the argument declarations a navigation graph needs. Patterns use {name} placeholders named
 * like the declared arguments. Only RalreNorPicker fills its placeholders itself, through toRoute;
 * the other destinations expose just the pattern. Argument lists live in companion objects, so
 * they exist before any instance is built and all instances share them.
 */
package ui

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Subclasses pass fixed values here, so route and navArguments describe the destination type, not
 * the data class fields.
 */
sealed class EditClaimRoute(
    val route : String,
    val navArguments : List<NamedNavArgument>
) {

    /**
     * A single shared instance, since it carries no data.
     */
    object HiddenRoute : EditClaimRoute(
        route = "expense/edit/{extra-hidden}" ,
        navArguments = emptyList()
    )

    data class LineItemForm(
        val lineItemId : String
    ) : EditClaimRoute(
        route = "expenses/edit/items/{itemId}",
        navArguments = arguments
    ) {
        /**
         * The companion is initialised before the constructor reads arguments, so every
         * LineItemForm gets the same list.
         */
        companion object {
            val arguments = listOf(
                navArgument("itemId") {
                    type = NavType.StringType
                }
            )
        }
    }

    data class RalreNorPicker(
        val selectedRalreNorId : String?,
        val itemId : String?
    ) : EditClaimRoute(
        route = "expense/edit/ralrenor/?selectedRalreNorId={selectedRalreNorId}/?itemId={itemId}" ,
        navArguments = arguments
    ) {
        /**
         * Null ids become empty strings. For example, ids "a" and null give
         * "expense/edit/ralrenor/?selectedRalreNorId=a/?itemId=".
         */
        fun toRoute() : String {
            return route
                .replace("{selectedRalreNorId}", selectedRalreNorId ?: "")
                .replace("{itemId}", itemId ?: "")
        }

        companion object {
            /**
             * Both arguments accept null, matching the nullable constructor fields that toRoute
             * substitutes.
             */
            val arguments = listOf(
                navArgument("selectedRalreNorId") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("itemId") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        }
    }

    data class BillablePicker(
        val itemId : String?
    ) : EditClaimRoute(
        route = "expense/edit/billable/",
        navArguments = arguments
    ) {
        /**
         * Declares itemId as an optional argument; the route string itself has no placeholder to
         * fill.
         */
        companion object {
            val arguments = listOf(
                navArgument("itemId") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        }
    }

    data class CurrencyPicker(
        val selectedCurrencyId : String?
    ) : EditClaimRoute(
        route = "expense/edit/currency/",
        navArguments = arguments
    ) {
        companion object {
            val arguments = listOf(
                navArgument("selectedCurrencyId") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        }
    }

    /**
     * submitterId sits in the path and is always required, while selectedBankAccountId follows as
     * an optional query parameter.
     */
    data class BankAccountPicker(
        val submitterId : String,
        val selectedBankAccountId : String?
    ) : EditClaimRoute(
        route = "expense/edit/bankaccount/{submitterId}?selectedBankAccountId={selectedBankAccountId}",
        navArguments = arguments
    ) {
        companion object {
            val arguments = listOf(
                navArgument("submitterId") {
                    type = NavType.StringType
                    // Marked non-null explicitly because the value forms part of the path itself.
                    nullable = false
                },
                navArgument("selectedBankAccountId") {
                    // Nullable, so the route also resolves when no bank account has been selected.
                    type = NavType.StringType
                    nullable = true
                }
            )
        }
    }


}
