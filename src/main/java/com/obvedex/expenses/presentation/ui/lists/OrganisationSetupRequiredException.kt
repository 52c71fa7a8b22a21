/*
 * A distinct IllegalStateException subtype, built with no message or cause, so callers can catch
 * it by type.
 */
package com.obvedex.expenses.presentation.ui.lists

class OrganisationSetupRequiredException : IllegalStateException()
