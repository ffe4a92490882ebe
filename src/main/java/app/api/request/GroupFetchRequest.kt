/*
 * Fetches data for one group id from one of two endpoints, chosen by the detailed flag (detail
 * when true, list otherwise), with the id sent as a one-entry parameter map.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

class GroupFetchRequest(
    viewModel: BaseViewModel, private val groupId: Int,
    private val detailed: Boolean, completion: Continuation<*>?
) : ApiRequest(viewModel) {
    override suspend fun execute(): Any? {
        val api = repository.api
        val params = hashMapOf<String, Any>(
            "groupId" to groupId
        )
        return if (detailed) {
            api.groupDetail(params)
        } else {
            api.groupList(params)
        }
    }
}
