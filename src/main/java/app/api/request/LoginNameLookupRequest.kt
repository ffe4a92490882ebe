package app.api.request

class LoginNameLookupRequest(
    private val repository: DeviceRepository,
    private val loginName: String,
) {
    suspend fun execute(): Any? {
        val api = repository.model.api()
        // The name is sent under loginName as given; nothing here trims it or rejects empty input.
        val params = hashMapOf<String, Any>(
            "loginName" to loginName
        )
        return api.lookupLoginName(params)
    }
}
