/*
 * Compares a server-supplied version record with the installed version code and, when the
 * installed code is older, shows an update dialog. Accepting the dialog downloads the APK with a
 * progress dialog and then starts the system installer. The static version must be set before
 * update is called, and update does nothing while it is null. Control runs update, then
 * showDialog, then downLoadApp, then writeResponseBodyToDisk, and the handler registered with
 * ProgressHelper drives the progress dialog while the body is written.
 */
package com.oblania.ordergoods.szx.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.model.ConfigModel;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.vo.UserVo;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.manager.ActivityManager;
import com.jalrovex.common.utils.AppUtils;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.rx.http.download.DownloadProgressHandler;
import com.jalrovex.rx.http.download.ProgressHelper;
import com.jalrovex.ui.manager.ToastManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

/**
 * 版本更新
 */

public class UpdateHelper
{

    /**
     * This shared value is read at each step: update reads it for the version codes, showDialog
     * for the notes and the update click for the download URL, so replacing it mid-flow changes
     * what later steps use.
     */
    public static UserVo.Version version;

    /**
     * 更新方法
     */
    public static void update(Activity context, boolean showUpdateDialog)
    {
        if (version == null)
            return;
        // Example: with installed 10, min 12 and max 15, the update is forced. With installed 13
        // it is optional and shown once per max value unless showUpdateDialog is true. At 15 or
        // above nothing is shown.
        int currentVer = AppUtils.getAppVersionCode();
        if (currentVer < version.getFAndriodMax())
        {
            if (currentVer < version.getFAndriodMin())
            {
                // 强制更新
                showDialog(context, true);
            } else
            {
                // ConfigModel remembers the max version code, as a string, that has already been
                // prompted. A new max value therefore prompts again, while showUpdateDialog shows
                // the dialog regardless.
                if (!ConfigModel.getVersionTips(version.getFAndriodMax() + "") || showUpdateDialog)
                {
                    // 一次提醒跟每次提醒
                    showDialog(context, false);
                    ConfigModel.setVersionTips(version.getFAndriodMax() + "");
                }
            }
        }
    }

    /**
     * 版本更新
     */
    private static void showDialog(final Activity context, final boolean isForceUpdate)
    {
        // Back presses and outside touches cannot close the dialog, so only the two buttons do,
        // and the cancel button is hidden for a forced update.
        View rootView = View.inflate(context, R.layout.dia_update, null);
        final Dialog versionDialog = new AlertDialog.Builder(context)
                .setView(rootView)
                .setCancelable(false)
                .create();
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RecyclerView rv_msg = rootView.findViewById(R.id.rv_msg);
        Button btn_update = rootView.findViewById(R.id.btn_update);
        Button btn_cancel = rootView.findViewById(R.id.btn_cancel);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        btn_update.setText("立即升级");
        tv_title.setText("发现新版本");

        rv_msg.setLayoutManager(new LinearLayoutManager(context));
        BaseAdapter<String> adapter = new BaseAdapter<String>(R.layout.item_view_text_3)
        {
            @Override
            protected void convert(BaseViewHolder helper, String item)
            {
                helper.setText(R.id.tv_text, item);
            }
        };
        adapter.bindToRecyclerView(rv_msg);
        // The release notes are split on newlines into one list row per line. An empty notes
        // string yields a single empty row.
        adapter.setNewData(Arrays.asList(version.getFAndriodUpdateTxt().split("\n")));

        if (isForceUpdate)
            btn_cancel.setVisibility(View.GONE);
        else
            btn_cancel.setVisibility(View.VISIBLE);

        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                versionDialog.dismiss();
                if (isForceUpdate)
                {
                    // 强制更新，退出App
                    ActivityManager.exit();
                }
            }
        });
        versionDialog.show();

        btn_update.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                versionDialog.dismiss();
                // The progress dialog cannot be cancelled and is shown before the download starts.
                // Sizes are kept in KB to fit the int max and progress; for example, 5,242,880
                // bytes becomes 5120.
                ProgressDialog pd = new ProgressDialog(context);
                pd.setProgressNumberFormat("%1d KB/%2d KB");
                pd.setMessage("下载中……请稍后");
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setCancelable(false);
                pd.show();

                // 进度回调
                ProgressHelper.setProgressHandler(new DownloadProgressHandler()
                {
                    @Override
                    protected void onProgress(long bytesRead, long contentLength, boolean done)
                    {
                        PLog.ee("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                        PLog.ee("onProgress", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                        PLog.ee("done", "--->" + String.valueOf(done));
                        pd.setMax((int) (contentLength / 1024));
                        pd.setProgress((int) (bytesRead / 1024));
                        if (done)
                            pd.dismiss();
                    }
                });

                downLoadApp(context, version.getFAndriodInstallFileUrl(), pd);
            }
        });
    }

    @SuppressLint("CheckResult")
    private static void downLoadApp(final Activity context, String url, final ProgressDialog pd)
    {
        // 安装未知来源app权限
        RxPermissions rxPermissions = new RxPermissions(context);
        // The download starts on any result of the install-packages permission request, because
        // the Boolean result is not checked.
        rxPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES).subscribe(new Consumer<Boolean>()
        {
            @Override
            public void accept(Boolean aBoolean) throws Exception
            {
                Api.getApiDownloadService().download(url).compose(RxHelper.handle())
                        .subscribe(new FlowableSubscriber<ResponseBody>()
                        {
                            @Override
                            public void onSubscribe(Subscription s)
                            {
                                // Requests every item at once. onNext writes the body
                                // synchronously, and onComplete needs no action because the
                                // installer is started from inside the write loop.
                                s.request(Long.MAX_VALUE);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody)
                            {
                                writeResponseBodyToDisk(context, responseBody.byteStream(), responseBody.contentLength());
                            }

                            @Override
                            public void onError(Throwable t)
                            {
                                pd.dismiss();
                                ToastManager.show("下载失败，请稍后重试");
                            }

                            @Override
                            public void onComplete()
                            {

                            }
                        });
            }
        });

    }

    /**
     * 写文件到本地
     */
    public static void writeResponseBodyToDisk(Context context, InputStream inputStream, long contentLength)
    {
        // The try-with-resources closes the given stream on every path. Any failure, whether
        // creating the file, reading, writing or starting the installer, is logged and shown as
        // the same download-failed toast.
        try (inputStream)
        {
            File dir = new File(FileUtils.getFileDir());
            File file;
            if (!dir.exists())
                dir.mkdir();
            // The file name is the app name plus the installed version name, and any existing file
            // of that name is deleted first, so each download replaces the last one.
            file = new File(FileUtils.getFileDir(), App.getInstance().getString(R.string.app_name) + AppUtils.getAppVersionName() + ".apk");
            if (file.exists())
                file.delete();

            byte[] fileReader = new byte[4096];

            long fileSizeDownloaded = 0;

            try (OutputStream outputStream = new FileOutputStream(file))
            {
                while (true)
                {
                    int read = inputStream.read(fileReader);

                    if (read == -1)
                    {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    // The installer starts as soon as the running total equals the reported
                    // length, while the streams are still open. Only an exact match triggers it,
                    // so a length of -1 or a different size never starts it.
                    if (fileSizeDownloaded == contentLength)
                    {
                        // 已经下载完成
                        Intent apkIntent = new Intent(Intent.ACTION_VIEW);
                        Uri apkUriData;

                        // From Android 7 (N), a file URI cannot be handed to another app, so a
                        // content URI from a FileProvider is used and read permission is granted.
                        // The authority must match a provider declared in the manifest.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            apkIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            apkUriData = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".JSharefileprovider", file);
                        } else
                        {
                            apkUriData = Uri.fromFile(file);
                            // Only the older path sets NEW_TASK, and setFlags replaces any flags
                            // already set on the intent.
                            apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }

                        apkIntent.setDataAndType(apkUriData, "application/vnd.android.package-archive");

                        context.startActivity(apkIntent);
                    }

                    outputStream.flush();
                }
            }
        } catch (Exception e)
        {
            PLog.e(e.toString());
            ToastManager.show("下载失败，请稍后重试");
        }
    }

}
