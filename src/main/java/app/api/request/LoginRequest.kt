package app.api.request

import l5.AuthApiHolder
import java.util.HashMap

class LoginRequest(
    private val repository: AuthApiHolder, private val loginName: String, private val password: String
) {

    suspend fun execute(): Any? {
        // Both credentials are always put; neither is checked for emptiness here.
        val params = HashMap<String, Any?>()
        params["loginName"] = loginName
        params["password"] = password
        return repository.api.login(params)
    }
}
