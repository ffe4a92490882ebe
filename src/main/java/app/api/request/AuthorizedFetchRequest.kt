package app.api.request

import l5.AccountService
import java.util.HashMap

class AuthorizedFetchRequest(
    private val repository: AccountService, private val authorization: String?
) {

    suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        // Same rule as AuthorizedQueryRequest: null or empty authorization sends an empty map.
        if (authorization != null && authorization.isNotEmpty()) {
            params["authorization"] = authorization
        }
        return repository.api.query(params)
    }
}
