package com.obvedex.timesheets.domain.experiments

import app.domain.model.DateRange as PayPeriod

/**
 * This class represents the failure to create a timesheet event for the given pay period
 */
class ExperimentCreateTimesheetEventFailure(val payPeriod: PayPeriod) : Exception()
