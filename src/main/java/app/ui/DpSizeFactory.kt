/*
 * Factory that builds a fresh ZoomableState with the stored scale bounds on every call.
 */
package app.ui

class DpSizeFactory(private val minScale: Float, private val maxScale: Float) : Function0<ZoomableState> {
	override fun invoke(): ZoomableState = ZoomableState(minScale, maxScale)
}
