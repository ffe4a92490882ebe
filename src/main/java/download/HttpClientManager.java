/*
 * Holds the state the downloads share: a static cancel flag that DownloadTask polls after each
 * chunk, and one lazily built OkHttpClient used by every task. Instances add a task list and a
 * cached thread pool. Constructing one resets the static flag to false, which clears a cancel for
 * all tasks.
 */
package download;

import android.os.Build;

import com.quaralin.supervision.net.suppot.SSLSocketClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;


public final class HttpClientManager {
    public static volatile boolean isCancelled;
    /**
     * Volatile so the double-checked build in getClient publishes a fully built client to other
     * threads.
     */
    public static volatile OkHttpClient client;
    public final ArrayList<DownloadTask> tasks;
    public ExecutorService executor;

    public HttpClientManager() {
        isCancelled = false;
        tasks = new ArrayList();
        executor = Executors.newCachedThreadPool();
    }

    public static boolean isCancelled() {
        return isCancelled;
    }

    public static OkHttpClient getClient() {
        // The first check skips the lock once the client is built. The second check, inside the
        // lock, stops two threads that both saw null from building two clients.
        if (client == null) {
            synchronized (HttpClientManager.class) {
                if (client == null) {
                    final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    // HEADERS, not BODY: BODY buffers the whole APK in memory before the first byte reaches the file
                    logging.setLevel(Logger.debugEnabled ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE);
                    Builder builder = new Builder();
                    builder.connectTimeout(30, TimeUnit.SECONDS);
                    builder.readTimeout(30, TimeUnit.SECONDS);
                    builder.writeTimeout(30, TimeUnit.SECONDS);
                    builder.addInterceptor(logging);
                    // The SSLSocketClient socket factory is only installed from API 24. Older
                    // devices keep OkHttp's default.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        SSLSocketClient.Htrust trust = new SSLSocketClient.Htrust();
                        builder.sslSocketFactory(SSLSocketClient.createSSLSocketFactory(trust), trust);
                    }
                    client = builder.build();
                }
            }
        }
        return client;
    }


}
