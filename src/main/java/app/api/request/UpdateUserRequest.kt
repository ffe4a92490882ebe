package app.api.request

import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.quaralin.supervision.entity.UserBean
import com.google.gson.Gson
import l5.UserService

class UpdateUserRequest(
    private val repository: UserService, private val user: UserBean
) {

    suspend fun execute(): Any? {
        // Serialized like SaveUserRequest with default Gson, so null fields of user are left out.
        val bodyStr = Gson().toJson(user)
        val body = e_2.l(
            bodyStr, c_2.P("application/json; charset=UTF-8")
        )
        return repository.api.updateUser(body)
    }
}
