package api

/** A failed request: the backend's message, or a network failure. */
class ApiException(@JvmField val errorMessage: String, @JvmField val isNetError: Boolean = false) : Exception(errorMessage)
