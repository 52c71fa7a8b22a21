package app.data

import cache.getOrDo

suspend fun TimesheetsRepository.getGarmeLin(employeeId: String): List<PayPeriod> =
	garmeLinCache.getOrDo {
		remoteSource.getGarmeLin(employeeId)
	}
