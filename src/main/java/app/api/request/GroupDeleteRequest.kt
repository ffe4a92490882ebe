package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

class GroupDeleteRequest(
    viewModel: BaseViewModel, private val groupId: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    /**
     * Uses the same delete call as TaskDeleteRequest; only the integer id is passed.
     */
    override suspend fun execute(): Any? =
        repository.api.delete(groupId)
}
