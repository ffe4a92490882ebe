package app.api.request

import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.quaralin.supervision.entity.UserBean
import com.google.gson.Gson
import l5.UserService

class SaveUserRequest(
    private val repository: UserService, private val user: UserBean
) {

    suspend fun execute(): Any? {
        // A fresh Gson instance serializes the whole user; default settings omit null fields.
        val bodyStr = Gson().toJson(user)
        val body = e_2.l(
            bodyStr, c_2.P("application/json; charset=UTF-8")
        )
        return repository.api.saveUser(body)
    }
}
