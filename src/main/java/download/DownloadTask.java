package download;

import android.text.TextUtils;

import e8.v_2;

import app.resources.DownloadListener;

import exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import y8.a0_2;
import y8.c0_2;
import y8.i0_2;
import y8.l0_2;

public final class DownloadTask implements Runnable {
    public final String url;
    public final DownloadListener listener;
    public final String filePath;
    public String lastModified;
    public String etag;
    public List taskList;
    public volatile boolean downloading = false;
    public boolean rangeSupported = true;

    public DownloadTask(String url, String filePath, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
        this.filePath = filePath;
    }

    public final void startDownload() {
        downloading = true;
        // 初始化请求
        a0_2 httpClient = HttpClientManager.getClient();
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final c0_2 requestBuilder;
        (requestBuilder = new c0_2()).f(url);
        requestBuilder.b();
        InputStream input = null;
        FileOutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            int n;
            String ifRange = !TextUtils.isEmpty(lastModified) ? lastModified : etag;
            Logger.log("ifRange: " + ifRange);
            if (!TextUtils.isEmpty(ifRange)) {
                v_2.k(ifRange, "value");
                requestBuilder.c.a("If-Range", ifRange);
            }
            long rangeIndex = file.length();
            Logger.log("file.length(): " + rangeIndex);
            Logger.log("isRange: " + rangeSupported);
            if (rangeIndex > 0 && rangeSupported) {
                String value = "bytes=" + rangeIndex + "-";
                v_2.k(value, "value");
                requestBuilder.c.a("Range", value);
            }
            final i0_2 response = httpClient.a(requestBuilder.a()).f();
            String accept_Ranges = response.e("Access-Ranges");
            lastModified = response.e("Last-Modified");
            Logger.log("Last-Modified: " + lastModified);
            if (TextUtils.isEmpty(lastModified)) {
                lastModified = response.e("last-modified");
                Logger.log("last-modified: " + lastModified);
            }
            etag = response.e("Etag");
            Logger.log("Etag: " + etag);
            if (TextUtils.isEmpty(etag)) {
                etag = response.e("etag");
                Logger.log("etag: " + etag);
            }
            Logger.log("header: " + response.x());

            if (accept_Ranges != null) {
                rangeSupported = accept_Ranges.equals("bytes");
            }
            l0_2 body;
            if ((body = response.d()) == null) {
                throw new ApiException("路径: " + url + "  无法下载 文件");
            } else {
                long length = rangeIndex + body.e();
                Logger.log("length: " + length);
                Logger.log("body.contentLength(): " + body.e());
                input = body.d();
                output = new FileOutputStream(file, true);
                long time = System.currentTimeMillis() - 500;
                while ((n = input.read(buffer)) != -1) {
                    try {
                        output.write(buffer, 0, n);
                        rangeIndex += n;
                    } catch (IOException e) {
                        throw new ApiException("文件写入异常,请确保有足够的存储空间或者清理空间后重试！");
                    }
                    int progress = (int) ((Float.parseFloat(rangeIndex + "") / Float.parseFloat(length + "")) * 100);
                    Logger.log("System.currentTimeMillis()-time: " + (System.currentTimeMillis() - time) + ", progress: " + progress);
                    if (listener != null) {
                        time = System.currentTimeMillis();
                        listener.onProgress(rangeIndex, length);
                    }
                    if (HttpClientManager.isCancelled()) {
                        Logger.log("STOP: " + HttpClientManager.isCancelled());
                        Logger.log("length: " + new File(filePath).length());
                        break;
                    }
                }
                input.close();
                output.close();

                Logger.log("下载完成 " + filePath);
                if (!HttpClientManager.isCancelled()) {
                    if (taskList != null)
                        taskList.remove(this);
                    if (listener != null)
                        listener.onFinish(filePath);
                    return;
                }
                downloading = false;
            }
        } catch (ApiException | IOException e) {
            e.printStackTrace();
            String msg = e.getMessage();
            Logger.log("收到错误 ，下载错误" + msg);
            if (e instanceof IOException)
                msg = "请检查网络后重试!";
            if (listener != null)
                listener.onError(msg);
            downloading = false;
        } finally {
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public final void run() {
        startDownload();
    }
}
