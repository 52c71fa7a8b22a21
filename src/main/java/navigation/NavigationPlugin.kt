/*
 * Wires the app's generated navigation bindings into Enro: the plugin holds a fixed list of
 * NavigationBindingProvider instances and, when attached to a NavigationController, lets each
 * provider add its navigator to a fresh NavigationRegistry. It then installs one navigation
 * component that declares every collected navigator. The registry is only a shared mutable list,
 * so all providers must finish registering before the component reads it.
 */
package navigation

import dev.enro.core.controller.NavigationController
import dev.enro.core.controller.createNavigationComponent
import dev.enro.core.plugins.EnroPlugin

/**
 * Registers every generated navigation binding of the app with the navigation controller it is
 * attached to.
 */
class NavigationPlugin : EnroPlugin() {
    /** The generated bindings in the build; each binding joins with its destination. */
    private val providers = listOf<NavigationBindingProvider>(
        obririo._com_obvedex_home_HomeActivity_GeneratedNavigationBinding(),
        obririo._com_obvedex_payslips_ui_list_PayslipsFragment_GeneratedNavigationBinding(),
        obririo._com_obvedex_payslips_ui_list_OpenPDFFragment_GeneratedNavigationBinding(),
        obririo._com_obvedex_leaves_ui_list_LeaveListFragment_GeneratedNavigationBinding(),
        obririo.com_obvedex_organisations_DormeRaScreen_GeneratedNavigationBinding(),
        obririo.com_obvedex_profile_compose_ProfileScreen_GeneratedNavigationBinding(),
        obririo._com_obvedex_profile_compose_OpenPDFFragment_GeneratedNavigationBinding(),
        obririo._com_obvedex_devopt_DeveloperOptionsActivity_GeneratedNavigationBinding(),
        obririo.com_obvedex_expenses_presentation_ui_manageusers_ManageUsersRoute_GeneratedNavigationBinding(),
        obririo.com_obvedex_expenses_presentation_ui_manageexpenseaccounts_ManageAccountsRoute_GeneratedNavigationBinding(),
        obririo._com_obvedex_timesheets_ui_list_TimesheetListFragment_GeneratedNavigationBinding(),
        obririo._com_obvedex_payroll_employees_ui_PayrollEmployeesFragment_GeneratedNavigationBinding(),
        obririo.com_obvedex_payroll_profile_EmployeeProfileNavDestination_GeneratedNavigationBinding(),
        obririo._com_obvedex_payroll_approvals_ui_ApprovalsFragment_GeneratedNavigationBinding(),
        obririo.com_obvedex_payroll_approvals_ui_leaves_list_TeamLeaveRequestsScreen_GeneratedNavigationBinding(),
        obririo.com_obvedex_payroll_approvals_ui_timesheets_TeamTimesheetsScreen_GeneratedNavigationBinding(),
        obririo._com_obvedex_expenses_presentation_ui_lists_YourClaimsFragment_GeneratedNavigationBinding(),
        obririo.com_obvedex_payroll_approvals_ui_expenses_list_TeamExpensesScreen_GeneratedNavigationBinding(),
        obririo._com_obvedex_timesheets_ui_details_navigation_TimesheetDetailsActivity_GeneratedNavigationBinding(),
        obririo._com_obvedex_timesheets_ui_pickers_approvers_TimesheetApproversSelectorActivity_GeneratedNavigationBinding(),
        obririo._com_obvedex_timesheets_ui_options_TimesheetRecordingOptionsActivity_GeneratedNavigationBinding(),
        obririo._com_obvedex_inappupdate_ForceUpdateFragment_GeneratedNavigationBinding(),
    )

    /**
     * Each attach builds its own registry, so attaching to a second controller gives that
     * controller its own component instead of appending to an earlier list.
     */
    override fun onAttached(navigationController: NavigationController) {
        val registry = NavigationRegistry()
        // Providers register in list order, and the registry is a plain list with no
        // deduplication, so a navigator added twice would be declared twice.
        providers.forEach { it.register(registry) }
        // The component's lambda reads registry.bindings, which is already complete here because
        // every provider registered on the line above; with no providers it would declare no
        // navigators.
        navigationController.addComponent(
            createNavigationComponent { registry.bindings.forEach { navigator(it) } },
        )
    }
}
