package app.api.request

import l5.GroupService
import java.util.HashMap

class FetchAllRequest(
    private val repository: GroupService,
) {

    suspend fun execute(): Any? {
        // A new empty map is passed; no parameters are ever sent.
        return repository.api.fetchAll(HashMap())
    }
}
