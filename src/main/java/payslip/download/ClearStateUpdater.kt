package payslip.download

import app.async.AsyncState
import java.io.File

/** Sets the [DownloadManagerViewModel] state to [AsyncState.none]. */
object ClearStateUpdater : (AsyncState<File>) -> AsyncState<File> {
    override fun invoke(state: AsyncState<File>): AsyncState<File> {
        // Ignores the incoming state; the result is always none.
        return AsyncState.none()
    }
}
