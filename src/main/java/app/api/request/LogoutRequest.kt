/*
 * Calls the repository's logout with no arguments and returns whatever it yields.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation


class LogoutRequest(
    viewModel: BaseViewModel, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        return repository.api.logout()
    }
}
