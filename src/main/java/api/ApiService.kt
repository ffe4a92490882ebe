/*
 * Declares each backend endpoint as a suspend Retrofit call that returns the ApiResponse envelope,
 * whose code tells success from failure. Bodies come in two forms: Maps that Gson turns into JSON
 * objects, or RequestBody values that the caller builds. Files go as multipart parts, and ids go
 * into the path. A call is made only through the service that ApiClient builds.
 */
package api

import com.quaralin.supervision.entity.DutyInfo
import com.quaralin.supervision.entity.HistoryListBean
import com.quaralin.supervision.entity.HotlineInfo
import com.quaralin.supervision.entity.SaveDetail
import com.quaralin.supervision.entity.SelfUpgrade
import com.quaralin.supervision.entity.SupGroupInfo
import com.quaralin.supervision.entity.SupSupervisionDetail
import com.quaralin.supervision.entity.SupervisionPerson
import com.quaralin.supervision.entity.UploadFileSupervisionBean
import com.quaralin.supervision.entity.UserBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The app's backend calls (Retrofit). Paths are relative to the base URL (ending in "/"); the
 * contract is written at the top of stubs/server/.../StubServer.java, the backend's stand-in.
 * Map parameters travel as a JSON object body.
 */
interface ApiService {
    @POST("api/auth/login")
    suspend fun login(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * Takes a params map and returns the user as a UserBean in data.
     */
    @POST("api/auth/user")
    suspend fun query(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<UserBean>

    /**
     * With no parameters, Retrofit sends an empty body with this POST.
     */
    @POST("api/auth/logout")
    suspend fun logout(): ApiResponse<String>

    /**
     * The password-reset steps each take a params map and return a String in data; LoginViewModel
     * sends loginName here through SendCodeRequest.
     */
    @POST("api/auth/password/send-code")
    suspend fun sendCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * Takes the code-check parameters as a map and, like sendCode, returns a String in data.
     */
    @POST("api/auth/password/verify-code")
    suspend fun verifyCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    @POST("api/account/password")
    suspend fun changePassword(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<String>

    /**
     * Returns one DutyInfo for the page described by params.
     */
    @POST("api/duty/page")
    suspend fun queryPage(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<DutyInfo>

    @POST("api/hotline/by-region")
    suspend fun queryByRrCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<HotlineInfo>

    /**
     * SelfUpgradeFetchRequest always calls this with an empty map.
     */
    @POST("api/app/version")
    suspend fun fetchSelfUpgrade(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<SelfUpgrade>

    @POST("api/task-groups/page")
    suspend fun groupPage(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<SupGroupInfo>

    /**
     * groupList and groupDetail post to the same path with the same types; only their names
     * differ.
     */
    @POST("api/task-groups/members")
    suspend fun groupList(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<List<SupervisionPerson>>

    @POST("api/task-groups/members")
    suspend fun groupDetail(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<List<SupervisionPerson>>

    /**
     * A RequestBody goes out as given and is not passed through the Gson converter, so the caller
     * sets its content type.
     */
    @POST("api/task-groups/confirm")
    suspend fun saveSupervision(@Body body: RequestBody): ApiResponse<SaveDetail>

    /**
     * Works like saveSupervision but posts to the records path.
     */
    @POST("api/supervision/records")
    suspend fun saveTask(@Body body: RequestBody): ApiResponse<SaveDetail>


    /** The supervision record of the task. */
    @GET("api/supervision/records/{taskId}")
    suspend fun fetchSupervisionRecord(@Path("taskId") taskId: Int): ApiResponse<SupSupervisionDetail>

    /** The rectification history of the task (TaskHistoryRequest): {taskId}. */
    @POST("api/supervision/history")
    suspend fun fetchHistory(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<HistoryListBean>

    /**
     * The part carries its own field name and file content; id goes into the path.
     */
    @Multipart
    @POST("api/files/task-image/{id}")
    suspend fun uploadTaskImage(@Path("id") id: Int, @Part part: MultipartBody.Part): ApiResponse<UploadFileSupervisionBean>

    /**
     * Same shape as uploadTaskImage, at the task-detail path.
     */
    @Multipart
    @POST("api/files/task-detail-image/{id}")
    suspend fun updateTaskImage(@Path("id") id: Int, @Part part: MultipartBody.Part): ApiResponse<UploadFileSupervisionBean>

    /**
     * Unlike the two image uploads above, this returns a String in data.
     */
    @Multipart
    @POST("api/files/task-attachment/{taskId}")
    suspend fun attachTaskImage(@Path("taskId") taskId: Int, @Part part: MultipartBody.Part): ApiResponse<String>

    /**
     * Only the part is posted, with no id, and data is a String.
     */
    @Multipart
    @POST("api/files/upload")
    suspend fun uploadImage(@Part part: MultipartBody.Part): ApiResponse<String>

    /** Admin info by adminId (only the caller's own). */
    @GET("api/users/admin/{id}")
    suspend fun fetchAdmin(@Path("id") id: Int): ApiResponse<UserBean>

    /** Supervisor info by supId (only the caller's own). */
    @GET("api/users/supervisor/{id}")
    suspend fun fetchSupervisor(@Path("id") id: Int): ApiResponse<UserBean>

    /**
     * AdminUpdateRequest builds this JSON body with Gson.
     */
    @POST("api/users/admin/update")
    suspend fun updateAdmin(@Body body: RequestBody): ApiResponse<UserBean>

    /**
     * SupervisorUpdateRequest builds this JSON body the same way.
     */
    @POST("api/users/supervisor/update")
    suspend fun updateSupervisor(@Body body: RequestBody): ApiResponse<UserBean>
}
