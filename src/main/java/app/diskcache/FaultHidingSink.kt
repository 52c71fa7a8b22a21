/*
 * An okio sink wrapper that reports delegate IOExceptions to onError instead of throwing them. The
 * first failure from write, close or flush sets failed. From then on, write discards its data.
 */
package app.diskcache

import java.io.EOFException
import java.io.IOException

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class FaultHidingSink(delegate: Sink, val onError: (IOException) -> Unit) :
    ForwardingSink(delegate) {

    var failed = false

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still consumes byteCount bytes from source, so the caller's buffer advances
            // as if the write had succeeded.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        // close and flush do not check failed, so they still reach the delegate after an earlier
        // error.
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

}
