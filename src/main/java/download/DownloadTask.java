/*
 * Downloads one URL into a file, resuming from the bytes already on disk when the server honours a
 * Range request. startDownload sends If-Range with the validator saved from the previous response
 * and Range from the file length. It appends the body in 8 KB chunks, reports byte progress to the
 * listener, and checks the shared cancel flag in HttpClientManager after each chunk. The
 * validators and rangeSupported survive between calls on the same task, so a cancelled task can be
 * started again to continue. Completion removes the task from taskList and calls onFinish, and
 * failures reach onError.
 */
package download;

import android.text.TextUtils;

import api.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadTask implements Runnable {
    public final String url;
    public final DownloadListener listener;
    public final String filePath;
    /**
     * Validators read from the last response. One of them goes out as If-Range on the next call,
     * so the server only resumes if the file is unchanged.
     */
    public String lastModified;
    public String etag;
    /**
     * Raw list the task removes itself from once the file is complete. When it is null that step
     * is skipped.
     */
    public List taskList;
    /**
     * Set on start and cleared on error or cancel. It is volatile because other threads may read
     * it.
     */
    public volatile boolean downloading = false;
    /**
     * Starts true and turns off when a response's Accept-Ranges is anything but bytes. After that
     * no Range header is sent, so a non-empty file gets a 200 and is truncated below.
     */
    public boolean rangeSupported = true;

    public DownloadTask(String url, String filePath, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
        this.filePath = filePath;
    }

    public final void startDownload() {
        downloading = true;
        // 初始化请求
        OkHttpClient httpClient = HttpClientManager.getClient();
        File file = new File(filePath);
        // A failed create is only printed. The later FileOutputStream still creates the file if it
        // can.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final Request.Builder requestBuilder = new Request.Builder().url(url);
        requestBuilder.get();
        InputStream input = null;
        FileOutputStream output = null;
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Last-Modified wins over the ETag when both were stored.
            String ifRange = !TextUtils.isEmpty(lastModified) ? lastModified : etag;
            Logger.log("ifRange: " + ifRange);
            if (!TextUtils.isEmpty(ifRange)) {
                requestBuilder.addHeader("If-Range", ifRange);
            }
            long rangeIndex = file.length();
            Logger.log("file.length(): " + rangeIndex);
            Logger.log("isRange: " + rangeSupported);
            if (rangeIndex > 0 && rangeSupported) {
                // Example: 1,048,576 bytes already on disk gives Range: bytes=1048576-, asking
                // only for the rest.
                requestBuilder.addHeader("Range", "bytes=" + rangeIndex + "-");
            }
            final Response response = httpClient.newCall(requestBuilder.build()).execute();
            // A refused request must not be appended to the file. 416: the saved part is either already the
            // whole file (Content-Range "bytes */<size>") or no longer fits, then start over
            if (!response.isSuccessful()) {
                String contentRange = response.header("Content-Range");
                response.close();
                if (response.code() == 416 && ("bytes */" + rangeIndex).equals(contentRange)) {
                    if (taskList != null)
                        taskList.remove(this);
                    if (listener != null)
                        listener.onFinish(filePath);
                    return;
                }
                if (response.code() == 416) new FileOutputStream(file).close();
                throw new ApiException("路径: " + url + "  无法下载 文件 (HTTP " + response.code() + ")", false);
            }
            // 200 instead of 206: the server ignored Range or If-Range did not match, so the whole file comes again
            if (rangeIndex > 0 && response.code() != 206) {
                // Opening without append truncates the file to zero bytes, and progress restarts
                // from 0.
                new FileOutputStream(file).close();
                rangeIndex = 0;
            }
            String acceptRanges = response.header("Accept-Ranges");
            // Both validators are overwritten, so a response without them clears them and the next
            // call sends no If-Range.
            lastModified = response.header("Last-Modified");
            Logger.log("Last-Modified: " + lastModified);
            if (TextUtils.isEmpty(lastModified)) {
                lastModified = response.header("last-modified");
                Logger.log("last-modified: " + lastModified);
            }
            etag = response.header("Etag");
            Logger.log("Etag: " + etag);
            if (TextUtils.isEmpty(etag)) {
                etag = response.header("etag");
                Logger.log("etag: " + etag);
            }
            Logger.log("header: " + response.headers());

            // A missing Accept-Ranges leaves the flag as it was. A value such as none disables
            // Range for later calls.
            if (acceptRanges != null) {
                rangeSupported = acceptRanges.equals("bytes");
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new ApiException("路径: " + url + "  无法下载 文件", false);
            } else {
                // Total size is the stored part plus what this response carries. For example,
                // 1,000,000 bytes on disk and a 3,000,000-byte body give 4,000,000.
                long length = rangeIndex + body.contentLength();
                Logger.log("length: " + length);
                Logger.log("body.contentLength(): " + body.contentLength());
                input = body.byteStream();
                // Append mode writes after the stored bytes, the offset the Range request asked to
                // resume from.
                output = new FileOutputStream(file, true);
                long time = System.currentTimeMillis() - 500;
                while ((n = input.read(buffer)) != -1) {
                    try {
                        output.write(buffer, 0, n);
                        rangeIndex += n;
                    } catch (IOException e) {
                        throw new ApiException("文件写入异常,请确保有足够的存储空间或者清理空间后重试！", false);
                    }
                    // Percentage used only for the log: 2,000,000 of 4,000,000 gives 50. The
                    // listener gets the raw byte counts.
                    int progress = (int) ((Float.parseFloat(rangeIndex + "") / Float.parseFloat(length + "")) * 100);
                    Logger.log("System.currentTimeMillis()-time: " + (System.currentTimeMillis() - time) + ", progress: " + progress);
                    if (listener != null) {
                        time = System.currentTimeMillis();
                        listener.onProgress(rangeIndex, length);
                    }
                    // The flag is static, so one cancel stops every running task. The partial file
                    // is kept for a later Range request.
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
                // Reached only after a cancel: no onFinish is sent, and the task can be restarted
                // to resume.
                downloading = false;
            }
        } catch (ApiException | IOException e) {
            e.printStackTrace();
            String msg = e.getMessage();
            Logger.log("收到错误 ，下载错误" + msg);
            // An IOException's text is replaced by a network retry message. ApiException texts,
            // including the write-failure one, reach the listener unchanged.
            if (e instanceof IOException)
                msg = "请检查网络后重试!";
            if (listener != null)
                listener.onError(msg);
            downloading = false;
        } finally {
            // Closes streams an exception left open. Closing ones already closed above has no
            // effect.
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
        // startDownload blocks on network and disk, so run lets an executor thread carry it.
        startDownload();
    }
}
