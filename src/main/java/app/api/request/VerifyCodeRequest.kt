/*
 * Submits a verification code as the single "vCode" map entry and returns whatever the API call
 * yields.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

class VerifyCodeRequest(
    viewModel: BaseViewModel, private val verifyCode: String, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute(): Any? {
        val api = repository.api
        val params = hashMapOf<String, Any>(
            "vCode" to verifyCode
        )
        return api.verifyCode(params)
    }
}
