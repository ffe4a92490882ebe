package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

class SupervisionRecordRequest(
    viewModel: BaseViewModel, private val taskId: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    /**
     * Fetches the supervision record of the task; only the integer id is passed.
     */
    override suspend fun execute(): Any? =
        repository.api.fetchSupervisionRecord(taskId)
}
