package download;

import android.os.Build;

import com.quaralin.supervision.net.suppot.SSLSocketClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import k9.b_2;

import y8.a0_2;
import y8.z_2;

import app.thread2.c_2;

public final class HttpClientManager {
    public static volatile boolean isCancelled;
    public static volatile a0_2 client;
    public final ArrayList tasks;
    public ExecutorService executor;

    public HttpClientManager() {
        isCancelled = false;
        tasks = new ArrayList();
        executor = Executors.newCachedThreadPool();
    }

    public static boolean isCancelled() {
        return isCancelled;
    }

    public static a0_2 getClient() {
        if (client == null) {
            synchronized (HttpClientManager.class) {
                if (client == null) {
                    final b_2 config;
                    (config = new b_2()).b = Logger.debugEnabled ? 4 : 1;
                    z_2 builder = new z_2();
                    builder.v = c_2.b(TimeUnit.SECONDS);
                    builder.w = c_2.b(TimeUnit.SECONDS);
                    builder.x = c_2.b(TimeUnit.SECONDS);
                    builder.c.add(config);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        SSLSocketClient.Htrust trust = new SSLSocketClient.Htrust();
                        builder.a(SSLSocketClient.createSSLSocketFactory(trust), trust);
                    }
                    client = new a0_2(builder);
                }
            }
        }
        return client;
    }


}
