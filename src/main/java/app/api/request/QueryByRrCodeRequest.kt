package app.api.request

import l5.AuthApiHolder
import java.util.HashMap

class QueryByRrCodeRequest(
    private val repository: AuthApiHolder, private val rrCode: String
) {

    suspend fun execute(): Any? {
        val params = HashMap<String, Any?>()
        params["rrCode"] = rrCode
        return repository.api.queryByRrCode(params)
    }
}
