/*
 * Builds paging and filter parameters for a group page query and passes them to the repository's
 * groupPage call.
 */
package app.api.request

import app.mvvm.BaseViewModel
import kotlin.coroutines.Continuation

import java.util.HashMap

class GroupPageRequest(
    viewModel: BaseViewModel, private val current: Int, private val size: Int, private val state: String?, private val groupName: String?,
    private val groupMember: String?, completion: Continuation<*>?
) : ApiRequest(viewModel) {

    override suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        params["current"] = current
        params["size"] = size
        // The state key is always put, even when state is null.
        params["state"] = state
        // Name and member filters are added only when they are non-null and non-empty, so an empty
        // groupName sends no groupName key.
        if (groupName != null && groupName.isNotEmpty()) {
            params["groupName"] = groupName
        }
        if (groupMember != null && groupMember.isNotEmpty()) {
            params["groupMember"] = groupMember
        }
        return repository.api.groupPage(params)
    }
}
