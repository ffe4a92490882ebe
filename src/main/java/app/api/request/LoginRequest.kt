/*
 * Sends the login name and password as a two-entry parameter map to the repository's login call
 * and returns its untyped result.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import java.util.HashMap

class LoginRequest(
    viewModel: BaseViewModel, private val loginName: String, private val password: String, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        params["loginName"] = loginName
        params["password"] = password
        return repository.api.login(params)
    }
}
