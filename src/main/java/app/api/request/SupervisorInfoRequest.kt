package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation


class SupervisorInfoRequest(
    viewModel: BaseViewModel, private val id: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    /**
     * Passes id straight to fetchSupervisor; its untyped result is returned unchanged.
     */
    override suspend fun execute(): Any? {
        return repository.api.fetchSupervisor(id)
    }
}
