package app.identity.di

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

//Class used by OkHttp logger
class LoggerBridge : HttpLoggingInterceptor.Logger {
    /**
     * Each line HttpLoggingInterceptor emits is passed through unchanged.
     */
    override fun log(message: String) {
        Timber.i(message)
    }
}
