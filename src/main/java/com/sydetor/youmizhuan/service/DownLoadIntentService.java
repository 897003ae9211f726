/*
 * Downloads an APK over HTTP on the IntentService worker thread, shows its progress in an ongoing
 * notification, and then opens the system installer on the saved file. startDownLoadAppService
 * checks that no instance is running and that the name and URL are non-empty, then passes both
 * through intent extras. onHandleIntent reads the extras, derives the file name, posts the
 * notification and runs a blocking OkHttp call. writeResponseBodyToDisk streams the body into the
 * Download folder and drives updateProgress through the shared builder map. After the request
 * finishes, cancel removes the notification, and then installApk or a main-thread toast follows.
 */
package com.sydetor.youmizhuan.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.talrivel.commons.utlis.UrlUtils;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each startService intent is handled in turn on one background thread by onHandleIntent; the
 * fields below are set there and shared with the helper methods.
 */
public class DownLoadIntentService extends IntentService {
    private String apkFileName;

    private String apkName;
    /**
     * Highest whole percentage already pushed to the notification; the write loop calls
     * updateProgress only when a new value exceeds it.
     */
    private int progressDownload = 0;
    private int notificationId = 111;
    private NotificationManagerCompat notificationManagerCompat;
    private static final String NAME_DOWNLOAD_INTENT_SERVICE = "name_download_intent_service";
    private static final String URL_DOWNLOAD_INTENT_SERVICE = "url_download_intent_service";
    /**
     * Keeps each posted notification's builder by id so progress updates can rebuild the same
     * notification; recreated at the start of each onHandleIntent.
     */
    private SparseArray<NotificationCompat.Builder> notificationSparseArray = null;

    public DownLoadIntentService() {
        super("DownLoadIntentService");
    }

    /**
     * Returns without starting anything if this service class is listed among the running
     * services, or if either argument is empty; otherwise both strings travel as extras under the
     * keys read back in onHandleIntent.
     */
    public static void startDownLoadAppService(Context context, String apkname, String apkUrl) {
        //如果有更新的任务
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownLoadIntentService.class.getName().equals(service.service.getClassName())) {
                Logger.d("-->不再启动服务，已经在下载更新了");
                return;
            }
        }
        if (TextUtils.isEmpty(apkname) || TextUtils.isEmpty(apkUrl)) {
            return;
        }
        Intent i = new Intent(context, DownLoadIntentService.class);
        Bundle b = new Bundle();
        b.putString(NAME_DOWNLOAD_INTENT_SERVICE, apkname);
        b.putString(URL_DOWNLOAD_INTENT_SERVICE, apkUrl);
        i.putExtras(b);
        Logger.d("-->启动了下载服务");
        context.startService(i);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The manager and the builder map must exist before showNotify, which reads the map, and
        // before any cancel or updateProgress call.
        notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        notificationSparseArray = new SparseArray<>();
        apkName = intent.getExtras().getString(NAME_DOWNLOAD_INTENT_SERVICE);
        String apkUrl = intent.getExtras().getString(URL_DOWNLOAD_INTENT_SERVICE);
        // writeResponseBodyToDisk and installApk both use this same name to locate the file under
        // Download.
        apkFileName = UrlUtils.captureFileNameToAPK(apkUrl);
        // 显示通知
        showNotify(notificationId);
        Logger.d("-->同步下载开始");

        if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(apkUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
            Request.Builder builder = new Request.Builder();
            builder.url(apkUrl);
            Call call = client.newCall(builder.build());
            try {
                // execute blocks this worker thread, bounded by the 60 second timeouts set above;
                // network failures land in the IOException branch.
                final Response response = call.execute();
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    boolean download = writeResponseBodyToDisk(body);
                    Logger.e("file download was a success? " + download);
                    // The progress notification is removed before installation or the failure
                    // toast, so it does not stay ongoing once the request has finished.
                    cancel(notificationId);
                    if (download) {
                        installApk();
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DownLoadIntentService.this, "下载失败,请重试!", Toast.LENGTH_LONG).show();
                                Logger.e("request message code:" + response.code());
                            }
                        });
                    }
                } else {
                    Logger.e("server contact failed");
                    cancel(notificationId);
                    // Toasts must be shown from the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DownLoadIntentService.this, "下载失败,请重试!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
                cancel(notificationId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DownLoadIntentService.this, "下载失败,请重试!", Toast.LENGTH_LONG).show();
                    }
                });
            }
            Logger.e("-->同步下载结束");
        }
    }

    /**
     * Returns true only when the stream was read to its end and flushed; unmounted external
     * storage or an I/O error gives false, and both streams are closed in finally either way.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        boolean state = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                File apkFile = new File(Environment.getExternalStorageDirectory() + "/Download/" + apkFileName);
                if (!apkFile.getParentFile().exists()) {
                    boolean mkdir = apkFile.getParentFile().mkdir();
                    Logger.e("mkdir = " + mkdir);
                }
                byte[] buffer = new byte[4096];
                // contentLength is -1 when the server sends no length; the guard below then keeps
                // the percentage at 0, so no progress updates are posted.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    // The product is computed in long, so large files don't overflow before the
                    // division. Example: with fileSize 2,000,000 and 30,000 bytes written,
                    // 30,000*100/2,000,000 = 1, which exceeds 0 and posts an update; later chunks
                    // post again only when the integer reaches 2, 3 and so on, limiting notify
                    // calls to about 100.
                    int size = fileSize > 0 ? (int) (fileSizeDownloaded * 100 / fileSize) : 0;
                    if (size > progressDownload) {
                        progressDownload = size;
                        updateProgress(notificationId, progressDownload);
                        Logger.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                }
                outputStream.flush();
                state = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return state;
    }


    /**
     * Does nothing if a builder for this id is already stored; otherwise it posts an ongoing
     * notification that tapping does not dismiss, with a determinate 0-of-100 progress bar, and
     * stores the builder for updateProgress.
     */
    public void showNotify(int notificationId) {
        if (notificationSparseArray.indexOfKey(notificationId) >= 0) {
            return;
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "有米赚")
                .setContentTitle("正在下载" + apkName + "请稍等!")
                .setContentText(apkName)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_PROMO)
                .setColor(Color.RED)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setProgress(100, 0, false)
                .setDefaults(Notification.DEFAULT_ALL);

        NotificationManagerCompat.from(getApplicationContext()).notify(notificationId, mBuilder.build());
        notificationSparseArray.put(notificationId, mBuilder);
    }

    /**
     * Dropping the map entry lets a later showNotify with the same id post a fresh notification
     * and makes updateProgress a no-op for that id.
     */
    public void cancel(int notificationId) {
        notificationManagerCompat.cancel(notificationId);
        notificationSparseArray.remove(notificationId);
    }

    /**
     * Skips silently when no builder is stored for the id; otherwise it sets the stored builder to
     * the new value on the 0 to 100 scale and reposts under the same id, replacing the shown
     * notification.
     */
    private void updateProgress(int notificationId, int pro) {
        NotificationCompat.Builder notificationCompat = notificationSparseArray.get(notificationId);
        if (notificationCompat != null) {
            progressDownload = pro;
            notificationCompat.setProgress(100, progressDownload, false);
            notificationManagerCompat.notify(notificationId, notificationCompat.build());
        }
    }

    /**
     * Rebuilds the same path that writeResponseBodyToDisk wrote to and returns quietly if the file
     * is absent.
     */
    private void installApk() {
        File apkFile = new File(Environment.getExternalStorageDirectory() + "/Download/" + apkFileName);
        if (!apkFile.exists()) {
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.sydetor.youmizhuan.fileProvider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在服务中启动必须添加这个flag
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
