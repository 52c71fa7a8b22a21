package app.user

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Non-2xx statuses come back as a Response rather than an exception, so callers must check
 * isSuccessful themselves.
 */
interface UserMergeService {
    /**
     * Merges the anonymous user id with the given user id
     *
     * @param mergeUserRequest JSON request body
     * @return [Response]
     */
    @Headers("Content-Type: application/json")
    @POST("mergeuser")
    suspend fun mergeUser(
        @Body mergeUserRequest: RequestBody
    ): Response<ResponseBody>
}
