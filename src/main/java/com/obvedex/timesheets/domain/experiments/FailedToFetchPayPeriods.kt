package com.obvedex.timesheets.domain.experiments

/**
 * This class represents the failure to fetch the pay periods
 */
class FailedToFetchPayPeriods : Exception()
