/*
 * Emits a BaseFragment.Failure, built with two null arguments, to the collecting flow.
 */
package app.image2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseFragment>.emitLoadError(throwable: Throwable){
    val failed = BaseFragment.Failure(null, null)
    emit(failed)
}
