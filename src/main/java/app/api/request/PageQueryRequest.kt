/*
 * Asks for one page of results by putting current and size into a map for the repository's
 * queryPage call.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import java.util.HashMap

class PageQueryRequest(
    viewModel: BaseViewModel, private val current: Int, private val size: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        params["current"] = current
        params["size"] = size
        return repository.api.queryPage(params)
    }
}
