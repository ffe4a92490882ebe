package api

/**
 * The backend's response envelope: code 200 = success (data is the payload), 200105 = token
 * missing, unknown or expired, any other code = a business error whose msg the app shows.
 */
data class ApiResponse<T>(val code: Int, val msg: String?, val data: T?) {
    companion object {
        const val SUCCESS = 200
        const val TOKEN_EXPIRED = 200105
    }
}
