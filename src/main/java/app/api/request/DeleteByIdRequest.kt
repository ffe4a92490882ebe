package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation


class DeleteByIdRequest(
    viewModel: BaseViewModel, private val id: Int, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    /**
     * Passes id straight to deleteById; its untyped result is returned unchanged.
     */
    override suspend fun execute(): Any? {
        return repository.api.deleteById(id)
    }
}
