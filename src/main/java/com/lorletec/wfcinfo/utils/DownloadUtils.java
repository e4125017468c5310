/*
 * Downloads a file over HTTP into a fixed temporary zip inside the plugin directory and reports
 * the outcome to a DownloadListener. download builds a request and enqueues it on OkHttp, so it
 * returns at once and the listener is called later on an OkHttp worker thread. On a successful
 * response the body is streamed into the file from getTempZipFile and onProgress is called once at
 * the end; an unsuccessful status or an error before completion calls onFailure instead.
 */
package com.lorletec.wfcinfo.utils;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import download.DownloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
    /**
     * Shared client with five-second timeouts; download builds its own client with three-second
     * connect and read timeouts instead of using this one.
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .build();

    public static void download(String downloadUrl, final DownloadListener listener) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder().url(downloadUrl).build();
            // enqueue runs asynchronously, so exceptions inside the callback never reach the outer
            // catch, which only covers building the request, such as a malformed URL.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    try {
                        listener.onFailure();
                    } catch (Throwable e1) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DownloadUtils$5", e1);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    FileOutputStream fos = null;
                    boolean finished = false;
                    try {
                        if (!response.isSuccessful()) {
                            // A status outside 200-299 is routed to the same failure path with no
                            // exception object.
                            onFailure(call, null);
                            return;
                        }
                        File zipFile = DownloadUtils.getTempZipFile();
                        String zipFilePath = zipFile.getAbsolutePath();
                        InputStream is = response.body().byteStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        byte[] buff = new byte[1024];
                        LogHelper.d("atw zip ", "下载文件总长度 " + response.body().contentLength());
                        fos = new FileOutputStream(zipFile);
                        long downLoadedSize = 0;
                        // contentLength is -1 when the server sends no length, so total can be -1
                        // while downLoadedSize holds the true byte count.
                        long total = response.body().contentLength();
                        int len = 0;
                        // Copies in 1024-byte chunks; a 2500-byte body takes three reads of 1024,
                        // 1024 and 452 bytes.
                        while ((len = bis.read(buff)) != -1) {
                            // 在这里处理文件
                            fos.write(buff, 0, len);
                            downLoadedSize += len;
                        }
                        LogHelper.d("atw zip ", "完成下载长度 " + downLoadedSize + "下载文件总长度 " + total);
                        // Set before onProgress so an exception thrown by the listener or while
                        // closing streams is logged without also reporting failure.
                        finished = true;
                        // Called once after the loop; len is -1 here, so the completion flag is
                        // true on this path and the path argument points at the finished zip.
                        listener.onProgress(downLoadedSize, total, (len == -1), zipFilePath);
                        fos.flush();
                        fos.close();
                        bis.close();
                        is.close();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DownloadUtils", e);
                        if (!finished) {
                            onFailure(call, null);
                        }
                    } finally {
                        // Closing the response releases the connection; fos is closed again here
                        // in case the copy stopped partway.
                        response.close();
                        if (fos != null) {
                            fos.close();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DownloadUtils", e);
        }
    }

    /**
     * mkdir creates only the last directory level, so the parent of the plugin directory must
     * already exist; the file name is fixed, so each download overwrites the previous temporary
     * zip.
     */
    public static File getTempZipFile() {
        File toReturn = null;
        try {
            String pluginDir = WfcFileUtil.getPluginDir();
            if (!new File(pluginDir).exists()) {
                new File(pluginDir).mkdir();
            }
            toReturn = new File(pluginDir + "tmp_WFCMobile.zip");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.utils.DownloadUtils", e);
        }
        return toReturn;
    }

}
