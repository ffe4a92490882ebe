package app.api.request

class PasswordChangeRequest(
    private val repository: CaseDetailRequest,
    private val oldPassword: String,
    private val newPassword: String,
) {
    suspend fun execute(): Any? {
        val api = repository.model.api()
        // Both passwords are sent as given; nothing here checks that they differ or are non-empty.
        val params = hashMapOf<String, Any>(
            "oldPass" to oldPassword,
            "newPass" to newPassword
        )
        return api.changePassword(params)
    }
}
