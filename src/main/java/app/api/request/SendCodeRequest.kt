/*
 * Asks the API to send a code for a login name, which is passed as the single "loginName" entry of
 * the parameter map.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

class SendCodeRequest(
    viewModel: BaseViewModel, private val loginName: String, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute(): Any? {
        val api = repository.api
        val params = hashMapOf<String, Any>(
            "loginName" to loginName
        )
        return api.sendCode(params)
    }
}
