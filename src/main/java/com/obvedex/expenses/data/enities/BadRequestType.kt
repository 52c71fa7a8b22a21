package com.obvedex.expenses.data.enities

/** The kind of a bad request the expenses service answers (its "type"), as sent. */
typealias BadRequestType = String
