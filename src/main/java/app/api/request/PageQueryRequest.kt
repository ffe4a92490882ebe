package app.api.request

import l5.AuthApiHolder
import java.util.HashMap

class PageQueryRequest(
    private val repository: AuthApiHolder, private val current: Int, private val size: Int
) {

    suspend fun execute(): Any? {
        // Both paging values are always sent, with no range check here.
        val params = HashMap<String, Any?>()
        params["current"] = current
        params["size"] = size
        return repository.api.queryPage(params)
    }
}
