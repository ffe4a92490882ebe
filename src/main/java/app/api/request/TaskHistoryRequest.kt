/*
 * Fetches the history of one task by passing taskId as the single map entry to the repository's
 * fetchHistory call.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import java.util.HashMap

class TaskHistoryRequest(
    viewModel: BaseViewModel, private val taskId: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        params["taskId"] = taskId
        return repository.api.fetchHistory(params)
    }
}
