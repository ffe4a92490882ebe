/*
 * Builds the app's single ApiService on first use: an OkHttp client with 30-second connect, read
 * and write timeouts, a custom trust manager and ParamsInterceptor, which Retrofit wraps with Gson
 * at the base URL read from resources.
 */
package api

import com.quaralin.supervision.AppApplication
import com.quaralin.supervision.R
import com.quaralin.supervision.net.suppot.ParamsInterceptor
import com.quaralin.supervision.net.suppot.SSLSocketClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The app's HTTP client: Retrofit on OkHttp with the ParamsInterceptor, at the base_url setting. */
object ApiClient {
    /**
     * JvmStatic lets Java read this as ApiClient.getService(); lazy builds the service once, under
     * a lock, on the first read.
     */
    @JvmStatic
    val service: ApiService by lazy {
        // One trust object is passed both to the socket factory and to OkHttp, which takes the
        // manager alongside the factory.
        val trust = SSLSocketClient.Htrust()
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .sslSocketFactory(SSLSocketClient.createSSLSocketFactory(trust), trust)
            .addInterceptor(ParamsInterceptor())
            .build()
        // AppApplication.instance must be set before the first read, and base_url must end in "/"
        // or Retrofit throws.
        Retrofit.Builder()
            .baseUrl(AppApplication.instance.getString(R.string.base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
