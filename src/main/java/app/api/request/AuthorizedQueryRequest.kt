package app.api.request

import l5.AuthApiHolder
import java.util.HashMap

class AuthorizedQueryRequest(
    private val repository: AuthApiHolder, private val authorization: String?
) {

    suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        // Null or empty authorization leaves the key out, so an empty map is sent.
        if (authorization != null && authorization.isNotEmpty()) {
            params["authorization"] = authorization
        }
        return repository.api.query(params)
    }
}
