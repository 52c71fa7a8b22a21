/*
 * Declares the app's feature flags as properties of one singleton and gathers them in allFlags so
 * callers can go through every flag at once. Each flag is a Feature built from a string key, two
 * text labels, a Boolean, a typed value and a FeatureGroup.
 */
package feature.flags

import app.featureflags.Feature
import app.featureflags.FeatureGroup

/**
 * All Feature flags in a central place.
 */
object FeatureFlags {

    /**
     * The fourth argument is true for every flag here except forceInjectAllTabs. Boolean flags
     * take true or false as their fifth argument.
     */
    val easterEggEnabled = Feature<Boolean>("easteregg_kittens_enabled", "Easter egg", "Double tap on version in User profile to see", true, false, FeatureGroup.GENERAL)
    val reviewPromptsEnabled = Feature<Boolean>("enable_review_prompts", "In-App-Review", "Enable App review", true, true, FeatureGroup.GENERAL)
    val forceInjectAllTabs = Feature<Boolean>("force_inject_all_possible_tabs", "Inject all home tabs", "Ignoring home configuration and show all tabs in bottom navigation", false, false, FeatureGroup.GENERAL)
    val expensesApprover = Feature<Boolean>("expenses_approver", "Enable Expenses Approvals", "Enable Expenses Approvers flow", true, false, FeatureGroup.EXPENSE)
    val claimHistoryEnabled = Feature<Boolean>("claim_history_enabled", "Show History button for Expenses Approvals", "Show History button for Expenses Approvals", true, true, FeatureGroup.EXPENSE)
    /**
     * This is the only Long flag. Its value argument is written 12L, so it matches the
     * Feature<Long> type parameter and compiles.
     */
    val maxIntervalsMultishift = Feature<Long>("max_intervals_multishift", "Max intervals", "Maximum number of intervals allowed to be created on SEB timesheets", true, 12L, FeatureGroup.TIMESHEET)
    val payslipViewerEnabled = Feature<Boolean>("android_internal_payslip_viewer_enabled", "Enable internal Payslip PDF viewer", "Use internal PDF render instead of intent to 3rd party", true, false, FeatureGroup.PAYSLIP)
    val inAppUpdate = Feature<Boolean>("in_app_update", "Enable In App Update", "Enable In App Update", true, false, FeatureGroup.GENERAL)
    val expenseSettings = Feature<Boolean>("expense_settings", "Enable Expenses settings", "Expenses settings for admins", true, false, FeatureGroup.EXPENSE)
    val checkExpensesSetup = Feature<Boolean>("check_expenses_setup_enabled", "Check Expenses setup state", "Enable extra call to verify Expenses Org completed setup", true, false, FeatureGroup.EXPENSE)
    val receiptPolygonResize = Feature<Boolean>("receipt_polygon_resize_enabled", "Enable Receipt Capture Resizing", "Enable receipt capture polygon resizing", true, true, FeatureGroup.EXPENSE)

    /**
     * Object properties are initialised from top to bottom, so allFlags must stay below every flag
     * it lists, or those entries would be null when the list is built. It holds all 11 flags
     * above, but checkExpensesSetup comes after receiptPolygonResize here, unlike the declaration
     * order. A new flag appears here only when it is added by hand.
     */
    val allFlags = listOf(
        easterEggEnabled,
        reviewPromptsEnabled,
        forceInjectAllTabs,
        expensesApprover,
        claimHistoryEnabled,
        maxIntervalsMultishift,
        payslipViewerEnabled,
        inAppUpdate,
        expenseSettings,
        receiptPolygonResize,
        checkExpensesSetup,
    )
}
