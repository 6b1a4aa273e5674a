package com.veltania.tools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads the new app version from the "download_url" extra into saveFileName and then opens the
 * installer. Started with startService (UpdateManager), or bound: the DownloadBinder takes
 * ICallbackResult listeners and start() begins the download of the url the service was bound with.
 * Listeners get the progress in percent (Integer) on the main thread; 100 means the file is saved,
 * -1 that the download failed. A second start while a download runs is ignored.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    public static String saveFileName = Environment.getExternalStorageDirectory().getPath()
            + "/Download/ExampleClinicApp.apk";

    private final DownloadBinder binder = new DownloadBinder();
    private final List<ICallbackResult> callbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String downloadUrl;
    private volatile boolean downloading = false;

    public class DownloadBinder extends Binder {
        public void addCallback(ICallbackResult callback) {
            callbacks.add(callback);
        }

        public void start() {
            startDownload();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        downloadUrl = intent.getStringExtra("download_url");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("download_url") != null) {
            downloadUrl = intent.getStringExtra("download_url");
            startDownload();
        }
        return START_NOT_STICKY;
    }

    private synchronized void startDownload() {
        if (downloading || downloadUrl == null) {
            return;
        }
        downloading = true;
        MyApplication.showToastShort("正在后台下载新版本");
        final String url = downloadUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File apkFile = new File(saveFileName);
                File tmpFile = new File(saveFileName + ".tmp");
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    apkFile.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    long total = conn.getContentLength();
                    in = conn.getInputStream();
                    out = new FileOutputStream(tmpFile);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Without a content length the progress is only reported at the end.
                        int percent = total > 0 ? (int) (done * 99 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            report(percent);
                        }
                    }
                    out.close();
                    in.close();
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    if (!tmpFile.renameTo(apkFile)) {
                        throw new java.io.IOException("cannot save " + saveFileName);
                    }
                    report(100);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            installAPK(DownloadService.this, new File(saveFileName));
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "download failed: " + url, e);
                    closeQuietly(out);
                    closeQuietly(in);
                    tmpFile.delete();
                    report(-1);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.showToastShort("新版本下载失败，请稍后重试");
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    downloading = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopSelf();
                        }
                    });
                }
            }
        }).start();
    }

    private void report(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ICallbackResult callback : callbacks) {
                    callback.OnBackResult(percent);
                }
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the system installer for the saved APK. From Android 7 the file goes out through the
     * app's FileProvider with read permission granted.
     */
    public static void installAPK(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.veltania.activity.FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
