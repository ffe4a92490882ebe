package app.api.request

class EmptyRequest() {

    /**
     * Does nothing and returns Unit; no call is made.
     */
    suspend fun execute() {}
}
