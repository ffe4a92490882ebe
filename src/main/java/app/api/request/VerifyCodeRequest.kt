package app.api.request

class VerifyCodeRequest(
    private val repository: DeviceRepository,
    private val verifyCode: String,
) {
    suspend fun execute(): Any? {
        val api = repository.model.api()
        // The code is sent under the key vCode exactly as given, with no local checks.
        val params = hashMapOf<String, Any>(
            "vCode" to verifyCode
        )
        return api.verifyCode(params)
    }
}
