package com.obvedex.timesheets.domain.experiments

/**
 * This class represents the pay period is empty
 */
class EmptyPayPeriod : Exception()
