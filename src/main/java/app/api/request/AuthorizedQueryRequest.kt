/*
 * Runs the repository's query call with a parameter map that holds the authorization value only
 * when one is given.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import java.util.HashMap

class AuthorizedQueryRequest(
    viewModel: BaseViewModel, private val authorization: String?, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        // A null or empty authorization sends an empty map.
        if (authorization != null && authorization.isNotEmpty()) {
            params["authorization"] = authorization
        }
        return repository.api.query(params)
    }
}
