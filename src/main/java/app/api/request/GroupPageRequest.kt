package app.api.request

import l5.GroupService
import java.util.HashMap

class GroupPageRequest(
    private val repository: GroupService, private val current: Int, private val size: Int, private val state: String?, private val groupName: String?,
    private val groupMember: String?
) {

    suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        params["current"] = current
        params["size"] = size
        // state is put even when null, so its key is always present.
        params["state"] = state
        // Empty filters are omitted rather than sent as blanks.
        if (groupName != null && groupName.isNotEmpty()) {
            params["groupName"] = groupName
        }
        if (groupMember != null && groupMember.isNotEmpty()) {
            params["groupMember"] = groupMember
        }
        return repository.api.groupPage(params)
    }
}
