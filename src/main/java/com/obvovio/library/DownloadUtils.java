/*
 * Downloads files over HTTP into the Download directory of external storage and shows each
 * transfer in a status-bar notification keyed by the caller's id. The first getInstance call
 * creates one shared object, which stores the context, gets the notification service and creates
 * the directory. download then starts an OkHttpUtils GET whose callback posts the start, progress,
 * error and finished states. When a download completes, the file is opened with the
 * package-archive MIME type and the notification becomes a tap-to-install entry.
 */
package com.obvovio.library;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class DownloadUtils {
    private Context mContext;
    private static DownloadUtils ourInstance;
    private String downloadPath;
    private NotificationManager notificationManager;

    /**
     * Stores the context from the first call. Later calls return the same object and ignore their
     * argument.
     */
    public static DownloadUtils getInstance(Context mContext) {
        if (ourInstance == null) {
            ourInstance = new DownloadUtils(mContext);
        }
        return ourInstance;
    }

    private DownloadUtils(Context context) {
        this.mContext = context;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        createDownloadDirectory();
    }

    /**
     * The id serves as both the request tag and the notification id, so two downloads that share
     * an id overwrite each other's notification. StringUtils.getFileName supplies the saved file
     * name from the URL.
     */
    public void download(String url, int id) {
        OkHttpUtils//
                .get()//
                .url(url)//
                .tag(id)//
                .build()//
                .execute(new MyFileCallBack(StringUtils.getFileName(url), id));
    }

    private class MyFileCallBack extends FileCallBack {
        private int mId = 0;
        private String mFileName;
        private int mPercent = 0;
        /**
         * Each callback has its own builder, so each download keeps its title and progress between
         * updates.
         */
        private NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);

        public MyFileCallBack(String destFileName, int id) {
            super(downloadPath, destFileName);
            this.mId = id;
            this.mFileName = destFileName;
        }

        @Override
        public void onBefore(Request request) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setTicker("开始下载...");
            builder.setContentTitle("正在下载" + mFileName);
            builder.setContentText("当前任务正准备下载,请稍候...");
            builder.setAutoCancel(true);
            Intent intent = new Intent(mContext, mContext.getClass());
            final PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(mId, builder.build());
        }

        @Override
        public void inProgress(float progress, long total) {
            // progress runs from 0 to 1, and a new notification is posted only when the whole
            // percent changes. For example, 0.426 and 0.429 both give 42, so the second call posts
            // nothing.
            if (mPercent != (int) (progress * 100f)) {
                builder.setContentText("当前进度:" + (int) (progress * 100f) + "%");
                builder.setProgress(100, (int) (progress * 100f), false);
                notificationManager.notify(mId, builder.build());
            }
            mPercent = (int) (progress * 100);
            // At 100 the notification is posted again even if the percent did not change, so the
            // 100% state is always shown.
            if (mPercent == 100) {
                builder.setContentText("当前进度:" + mPercent + "%");
                builder.setProgress(100, mPercent, false);
                notificationManager.notify(mId, builder.build());
            }
        }

        @Override
        public void onError(Call call, Exception e) {
            // Failure only removes the notification, and no error text is shown.
            notificationManager.cancel(mId);
        }


        @Override
        public void onResponse(File file) {
            Log.e(mContext.getPackageName(), "onResponse :" + file.getAbsolutePath());
            Toast.makeText(mContext, file.getName() + "下载完成", Toast.LENGTH_SHORT).show();
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a context that is not an activity.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);
            // Setting max and progress to 0 removes the bar, and a tap on the notification reopens
            // the installer intent.
            builder.setProgress(0, 0, false);
            builder.setContentIntent(mPendingIntent);
            builder.setContentTitle(file.getName() + "下载完成");
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            builder.setContentText("点击安装");
            // Starts the installer immediately, and the notification keeps the same intent for
            // later taps.
            mContext.startActivity(installIntent);
            notificationManager.notify(mId, builder.build());
        }

    }

    private void createDownloadDirectory() {
        // Builds the path as the external storage root plus "/Download". mkdir creates only this
        // last directory, so the root must already exist.
        this.downloadPath = Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("Download");
        File downloadDirectory = new File(downloadPath);
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdir();
        }
    }
}
