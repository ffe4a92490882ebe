package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

class TaskDeleteRequest(
    viewModel: BaseViewModel, private val taskId: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    /**
     * Uses the same delete call as GroupDeleteRequest; only the integer id is passed.
     */
    override suspend fun execute(): Any? =
        repository.api.delete(taskId)
}
