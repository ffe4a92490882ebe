package app.mvvm

import api.ApiException
import api.ApiResponse
import app.api.request.LiveDataForwarder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine that BaseViewModel.runRequest launches: runs the request block, hands the payload
 * of a successful answer to the forwarder, a failure to the error handler and a token-expired
 * answer to the dialog event, then ends the loading and runs the completion block.
 */
class RunRequestBlock(
    private val notifyOnComplete: Boolean,
    private val viewModel: BaseViewModel,
    private val error: (ApiException) -> Any?,
    private val showLoading: Boolean,
    private val complete: suspend (CoroutineScope) -> Any?,
    private val apiBlock: suspend (CoroutineScope) -> Any?,
    private val resultForwarder: LiveDataForwarder,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = viewModel.getLiveEvents()
        try {
            val response = apiBlock(scope) as ApiResponse<*>
            when (response.code) {
                ApiResponse.SUCCESS -> resultForwarder.invoke(response.data)
                ApiResponse.TOKEN_EXPIRED -> (events.dialogEvents.value as SingleLiveEvent).value = response.msg ?: ""
                else -> error(ApiException(response.msg ?: ""))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error(ApiException(e.message ?: "网络连接失败", true))
        } finally {
            if (showLoading || notifyOnComplete) {
                events.getCompleteEvents().value = null
            }
            complete(scope)
        }
    }
}
