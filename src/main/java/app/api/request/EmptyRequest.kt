/*
 * Request with no view model whose execution does nothing and yields Unit.
 */
package app.api.request

import kotlin.coroutines.Continuation

class EmptyRequest(completion: Continuation<*>?) : ApiRequest(null) {

    override suspend fun execute(): Any? = Unit
}
