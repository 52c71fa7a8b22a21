/*
 * Turns expense claim callbacks into BeanieEvent tracking events and passes them to the injected
 * sink. A method builds an event with BeanieEvent.fromJson from a catalog id, category, event
 * name, action and screen. It adds JSON properties in a builder block, may tag the event with
 * withEntity, then calls sink.send. No state is kept between calls, so callbacks can arrive in any
 * order. Claim events take their properties from expenseDetails, and the role callback picks its
 * event from which roles are present.
 */
package app.expenses

import app.expenses.ExpenseClaimCallbacks.ExpenseClaimProperties
import beanie.BeanieEventSink
import com.obvedex.beanie.BeanieEvent
import com.obvedex.beanie.BeanieEventCategory
import json.jsonBoolean
import json.jsonString
import kotlinx.serialization.json.JsonPrimitive

/**
 * The sink is the only dependency, and every event leaves through its send.
 */
internal class ExpenseEventTracker(private val sink: BeanieEventSink) : ExpenseClaimCallbacks {
	override fun onNavigate(subScreen: SubScreen) {
		val event = BeanieEvent.fromJson(
			"dd463a8c-6109-41a0-b8cd-c79ae1df9eff", "1", BeanieEventCategory.INTERACTION_EVENT,
			"expensesListViewed", "viewed", "4d37G9iUC91nZa5uoTCocL", "xero.me.expenses",
		) {
			// Maps each sub-screen to its label. The when is exhaustive, so a new SubScreen
			// constant needs a label here; the event is then tagged with a null expensesList id.
			put(
				"subScreenName",
				jsonString(
					when (subScreen) {
						SubScreen.DRAFTS -> "Draft"
						SubScreen.IN_PROGRESS -> "In progress"
						SubScreen.COMPLETED -> "Completed"
					}
				),
			)
		}.withEntity("expensesList", null)
		sink.send(event)
	}

	/**
	 * onSave, onCancel and onSubmit send the same settings event by catalog id, name and action.
	 * They differ only in which boolean key is set to true.
	 */
	override fun onSave() {
		val settings = BeanieEvent.fromJson(
			"03d97b1d-67b4-4931-9538-5755484368a3", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expensesSettingsUpdated", "updated", "4d37G9iUC91nZa5uoTCocL", "xero.me.settings",
		) {
			put("organisationDistanceAccountsUpdated", jsonBoolean(true))
		}
		sink.send(settings)
	}

	override fun onCancel() {
		val settings = BeanieEvent.fromJson(
			"03d97b1d-67b4-4931-9538-5755484368a3", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expensesSettingsUpdated", "updated", "4d37G9iUC91nZa5uoTCocL", "xero.me.settings",
		) {
			put("organisationExpenseAccountsUpdated", jsonBoolean(true))
		}
		sink.send(settings)
	}

	override fun onSubmit() {
		val settings = BeanieEvent.fromJson(
			"03d97b1d-67b4-4931-9538-5755484368a3", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expensesSettingsUpdated", "updated", "4d37G9iUC91nZa5uoTCocL", "xero.me.settings",
		) {
			put("zenviNixUpdated", jsonBoolean(true))
		}
		sink.send(settings)
	}

	/**
	 * expenseId may be null here and goes to withEntity unchanged.
	 */
	override fun onFieldAdded(expenseId: String?, properties: ExpenseClaimProperties) {
		val event = BeanieEvent.fromJson(
			"907c6f0a-a433-4122-b0d8-80c99b00b784", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expenseCreated", "created", "4d37G9iUC91nZa5uoTCocL", "xero.me.expenses",
		) {
			expenseDetails(properties, this)
		}.withEntity("expense", expenseId)
		sink.send(event)
	}

	/**
	 * Uses named arguments and leaves out the version and second id string, so fromJson's defaults
	 * fill them. No property block is given.
	 */
	override fun onItemRemoved(expenseId: String) {
		val event = BeanieEvent.fromJson(
			"552b915a-7441-4d77-84ca-72e89479ff9c",
			category = BeanieEventCategory.INTERACTION_EVENT,
			eventName = "galreVikClaimViewed",
			action = "viewed",
			screen = "xero.me.expenses",
		).withEntity("expense", expenseId)
		sink.send(event)
	}

	override fun onFieldChanged(expenseId: String, properties: ExpenseClaimProperties) {
		val event = BeanieEvent.fromJson(
			"5e7b22c5-3347-43d6-a806-e834c21fe285", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expenseApproved", "approved", "4d37G9iUC91nZa5uoTCocL", "xero.me.expenses",
		) {
			expenseDetails(properties, this)
		}.withEntity("expense", expenseId)
		sink.send(event)
	}

	/**
	 * Like onItemRemoved, this is a property-free interaction event, but it is tagged with a user
	 * instead of an expense.
	 */
	override fun onDescriptionChanged(userId: String) {
		val event = BeanieEvent.fromJson(
			"d8dab658-4997-46f7-a65a-15381cd3f7ed",
			category = BeanieEventCategory.INTERACTION_EVENT,
			eventName = "galreVikListViewed",
			action = "viewed",
			screen = "xero.me.expenses",
		).withEntity("user", userId)
		sink.send(event)
	}

	/**
	 * Sends the same settings event as onSave, flagged by organisationBankAccountsUpdated, and
	 * also tags it with the user.
	 */
	override fun onLabelChanged(userId: String) {
		val settings = BeanieEvent.fromJson(
			"03d97b1d-67b4-4931-9538-5755484368a3", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expensesSettingsUpdated", "updated", "4d37G9iUC91nZa5uoTCocL", "xero.me.settings",
		) {
			put("organisationBankAccountsUpdated", jsonBoolean(true))
		}.withEntity("user", userId)
		sink.send(settings)
	}

	override fun onFieldCleared(expenseId: String?, properties: ExpenseClaimProperties) {
		val event = BeanieEvent.fromJson(
			"0b083872-92bb-4f0b-9d44-b247235bcc42", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expenseDeclined", "declined", "4d37G9iUC91nZa5uoTCocL", "xero.me.expenses",
		) {
			expenseDetails(properties, this)
		}.withEntity("expense", expenseId)
		sink.send(event)
	}

	override fun onFieldFocused(expenseId: String?, properties: ExpenseClaimProperties) {
		val event = BeanieEvent.fromJson(
			"66249820-52b5-497c-9d7e-57d8ed540479", "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			"expenseSubmitted", "submitted", "4d37G9iUC91nZa5uoTCocL", "xero.me.expenses",
		) {
			expenseDetails(properties, this)
		}.withEntity("expense", expenseId)
		sink.send(event)
	}

	override fun onTorleTixSelected(userId: String, role: String, oldRole: String) {
		// The caller reports no role as an empty name.
		val newRole = role.ifEmpty { null }
		val previousRole = oldRole.ifEmpty { null }
		// With neither role present there is nothing to report, and no event is sent.
		if (newRole == null && previousRole == null) return
		// Both roles present means a role change; otherwise access was either removed or granted.
		val properties = buildMap<String, JsonPrimitive> {
			if (newRole != null && previousRole != null) {
				put("newExpensesRole", jsonString(newRole))
				put("previousExpensesRole", jsonString(previousRole))
				put("isRoleUpdated", jsonBoolean(true))
			} else if (newRole == null) {
				// Both one-sided branches write the same accessTo entry. Removal and grant differ
				// only in event name, action and catalog id.
				put("accessTo", jsonString("expenses"))
			} else {
				put("accessTo", jsonString("expenses"))
			}
		}
		// The three choices below check in the same order. For example, role "" with oldRole
		// "Viewer" gives userAccessRemoved and accessRemoved. Role "Admin" with oldRole "" gives
		// userAccessGranted, and both set gives expensesSettingsUpdated.
		val eventName = if (newRole == null) "userAccessRemoved"
		else if (previousRole == null) "userAccessGranted"
		else "expensesSettingsUpdated"
		val eventAction = if (newRole == null) "accessRemoved"
		else if (previousRole == null) "accessGranted"
		else "updated"
		val eventCatalogId = if (newRole == null) "cda7ff1b-4f72-4b95-a75c-9039eaf94c59"
		else if (previousRole == null) "fc04726f-5542-4d03-8cff-33a2f8c71561"
		else "03d97b1d-67b4-4931-9538-5755484368a3"
		val event = BeanieEvent.fromJson(
			eventCatalogId, "1", BeanieEventCategory.USER_OUTCOME_EVENT,
			eventName, eventAction, "4d37G9iUC91nZa5uoTCocL", "xero.me.settings",
		) {
			// Copies each prepared entry into the event's builder block.
			for ((key, value) in properties) {
				put(key, value)
			}
		}.withEntity("user", userId)
		sink.send(event)
	}

	/**
	 * Empty, but it gives ExpenseEventTracker a Companion that extension functions can target.
	 */
	companion object
}
