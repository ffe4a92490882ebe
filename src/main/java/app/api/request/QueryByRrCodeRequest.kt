/*
 * Queries by rrCode, which is sent as the map's only entry to the repository's queryByRrCode call.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import java.util.HashMap

class QueryByRrCodeRequest(
    viewModel: BaseViewModel, private val rrCode: String, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        params["rrCode"] = rrCode
        return repository.api.queryByRrCode(params)
    }
}
