/*
 * Fetches self-upgrade data through the repository and always sends an empty parameter map.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import java.util.HashMap

class SelfUpgradeFetchRequest(
    viewModel: BaseViewModel, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        return repository.api.fetchSelfUpgrade(HashMap())
    }
}
