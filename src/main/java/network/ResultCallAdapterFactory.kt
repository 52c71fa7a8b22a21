package network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import app.network.ErrorClass
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets an API method return Result<T>: a successful response gives its body, an HTTP error an
 * HttpException (or, for an endpoint tagged with ErrorClass, its error body read into that class) and
 * a failed call its throwable, all as a failed Result instead of a throw.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) != Result::class.java) return null
        val bodyType = getParameterUpperBound(0, callType as ParameterizedType)
        val errorConverter = annotations.filterIsInstance<ErrorClass>().firstOrNull()
            ?.let { retrofit.responseBodyConverter<Throwable>(it.value.java, emptyArray()) }
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<Result<Any>> =
                ResultCall(call, errorConverter, if (bodyType == Unit::class.java) Unit else null)
        }
    }

    private class ResultCall<T : Any>(
        private val delegate: Call<T>,
        private val errorConverter: Converter<ResponseBody, Throwable>?,
        private val emptyBody: T? = null,
    ) : Call<Result<T>> {
        override fun enqueue(callback: Callback<Result<T>>) {
            // A suspend call answered before it suspends hands its caller the Result boxed where the
            // caller reads it unboxed. So an answer from another thread waits until the calling thread
            // has left Retrofit's suspend method, which it leaves once the call has suspended.
            val caller = Thread.currentThread()
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) = answer(response.toResult())

                override fun onFailure(call: Call<T>, t: Throwable) = answer(Result.failure(t))

                private fun answer(result: Result<T>) {
                    if (Thread.currentThread() !== caller) {
                        while (caller.stackTrace.any { it.className == "retrofit2.HttpServiceMethod\$SuspendForBody" }) Thread.sleep(1)
                    }
                    callback.onResponse(this@ResultCall, Response.success(result))
                }
            })
        }

        override fun execute(): Response<Result<T>> = Response.success(delegate.execute().toResult())

        private fun Response<T>.toResult(): Result<T> {
            val body = body() ?: emptyBody
            if (isSuccessful && body != null) return Result.success(body)
            val error = errorConverter?.let { converter -> errorBody()?.let { runCatching { converter.convert(it) }.getOrNull() } }
            return Result.failure(error ?: HttpException(this))
        }

        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone(), errorConverter, emptyBody)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
