/*
 * Browses a document tree held on the server. Each screen lists the children of one folder ID,
 * filtered by the search text, and tapping a folder opens another instance of this screen for that
 * folder. Tapping a file shows a bottom dialog offering open or share. Both choices go through
 * download, which reuses a local copy if one exists; otherwise it streams the file to local
 * storage with a progress dialog and then opens or shares it. The row binding stores each row's
 * icon bitmap on its item so that sharing can send it along.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.module.me.bill.vo.DocVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.ShareHelper;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.rx.http.download.DownloadProgressHandler;
import com.jalrovex.rx.http.download.ProgressHelper;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import io.reactivex.FlowableSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

/**
 * 文档
 */
public class DocAct extends ListAct<BaseAdapter<DocVo>> {

    AppCompatButton btnSearch;
    /**
     * The field's trimmed text is sent with every list request.
     */
    XEditText etSearch;
    /**
     * The folder whose children are listed; 0 when the launching intent carries no value.
     */
    private int parentId;

    /**
     * Starts this screen for one folder, passing its ID as the extra "value" and its name as the
     * title.
     */
    public static void action(int parentId, String title, Context context) {
        Intent intent = new Intent(context, DocAct.class);
        intent.putExtra("value", parentId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected BaseAdapter<DocVo> initAdapter() {
        return new BaseAdapter<DocVo>(R.layout.item_bill_doc) {
            @Override
            protected void convert(BaseViewHolder helper, DocVo item) {
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvDes = helper.getView(R.id.tv_des);
                ImageView ivGo = helper.getView(R.id.iv_go);

                tvName.setText(item.getFName());
                tvDes.setText(String.format("大小：%s", item.getFSize()));
                // FType 1 marks a folder: it gets the folder icon and the arrow, and no size line.
                // Anything else is a file whose icon follows FAttrib 1 to 8; other FAttrib values
                // leave the icon as it was.
                if (item.getFType()==1) {
                    ivIcon.setImageResource(R.mipmap.ic_file_folder);
                    ivGo.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.GONE);
                }else {
                    ivGo.setVisibility(View.GONE);
                    tvDes.setVisibility(View.VISIBLE);
                    switch (item.getFAttrib()) {
                        case 1:
                            ivIcon.setImageResource(R.mipmap.ic_file_doc);
                            break;
                        case 2:
                            ivIcon.setImageResource(R.mipmap.ic_file_xls);
                            break;
                        case 3:
                            ivIcon.setImageResource(R.mipmap.ic_file_jpg);
                            break;
                        case 4:
                            ivIcon.setImageResource(R.mipmap.ic_file_pdf);
                            break;
                        case 5:
                            ivIcon.setImageResource(R.mipmap.ic_file_html);
                            break;
                        case 6:
                            ivIcon.setImageResource(R.mipmap.ic_file_txt);
                            break;
                        case 7:
                            ivIcon.setImageResource(R.mipmap.ic_file_ppt);
                            break;
                        case 8:
                            ivIcon.setImageResource(R.mipmap.ic_file_other);
                            break;
                    }
                }
                // Saves the icon as a bitmap for the share step; the cast expects the displayed
                // image to be a bitmap drawable.
                item.setBitmap(((BitmapDrawable) ivIcon.getDrawable()).getBitmap());
            }
        };
    }

    @Override
    protected void initPage() {
        // Reloads the list for the current folder and search text; the search button also calls
        // this.
        handleNet(Api.getApiService().listDoc(parentId, etSearch.getTrimmedString()), new NetCallBack<List<DocVo>>(loadLayout) {
            @Override
            public void doSuccess(List<DocVo> vo) {
                initData(vo);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1.0F));
        // The title comes from the intent, so each nested screen shows its folder's name.
        setTitle(getIntent().getStringExtra("title"));
        parentId = getIntent().getIntExtra("value", 0);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A folder starts a new DocAct for its file ID, so each level is its own screen
                // and back returns to the parent. A file opens the choice dialog.
                DocVo vo = listAdapter.getData().get(position);
                if (vo.getFType()==1) {
                    DocAct.action(vo.getFFileID(), vo.getFName(), mActivity);
                }else {
                    showDia(vo);
                }
            }
        });

        initPage();
    }

    private void showDia(final DocVo docVo) {
        View view = View.inflate(mActivity, R.layout.dia_open_file, null);
        final Dialog dialog = new AlertDialog.Builder(mActivity)
                .setView(view).create();
        dialog.show();
        // A transparent background and bottom gravity make the dialog sit at the bottom of the
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM); //显示在底部

        ImageView ivOpen = (ImageView) view.findViewById(R.id.iv_open);
        ImageView ivShare = (ImageView) view.findViewById(R.id.iv_share);

        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 means open and type 2 means share; download uses the same values.
                download(docVo,1);
                dialog.dismiss();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(docVo,2);
                dialog.dismiss();
            }
        });
    }

    /**
     * 下载文件
     */
    private void download(final DocVo docVo, final int type) {
        // The server path also names the local copy, taken as the part after the last slash. For
        // example, a/b/report.pdf becomes report.pdf in the app-named folder under
        // FileUtils.getFileDir().
        final String path = docVo.getFPath();
        String dirPath = FileUtils.getFileDir() + File.separator + getString(R.string.app_name) + File.separator;
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            // mkdir creates only the last level, so the directory returned by
            // FileUtils.getFileDir() must already exist.
            fileDir.mkdir();
        }
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        final File docFile = new File(dirPath, fileName);
        // If a file with this name is already on disk, it is opened or shared directly and no
        // download happens.
        if (docFile.exists()) {
            if (type==1){
                FileUtils.openFile(docFile.getPath(), mActivity);
            }else if (type==2){
                ShareHelper.wechatFile(docFile,docVo.getBitmap(),mActivity);
            }
            return;
        }

        //进度条
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        // Progress and maximum are shown in KB; the handler below fills them in.
        dialog.setProgressNumberFormat("%1d KB/%2d KB");
        dialog.setMessage("下载中……请稍后");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until the handler reports done or onError dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();

        //进度监听
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                PLog.ee("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                // The percentage is guarded for an unknown length: a contentLength of 0 or less
                // logs 0.
                PLog.ee("onProgress", String.format("%d%% done\n", contentLength > 0 ? (100 * bytesRead) / contentLength : 0));
                PLog.ee("done", "--->" + String.valueOf(done));
                // Bytes become KB by integer division. For example, 1,280,000 of 2,560,000 bytes
                // gives progress 1250 of max 2500, logged as 50%.
                dialog.setMax((int) (contentLength / 1024));
                dialog.setProgress((int) (bytesRead / 1024));
                // On success the dialog is dismissed only here; on failure onError dismisses it.
                if (done) {
                    dialog.dismiss();
                }
            }
        });

        //开始下载
        Api.getApiDownloadService().download(path)
                .compose(RxHelper.<ResponseBody>handle())
                .subscribe(new FlowableSubscriber<ResponseBody>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit so the response body is delivered as soon as it
                        // arrives.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // try-with-resources closes both streams even when copying fails; the body
                        // is copied in chunks of 4096 bytes.
                        try (InputStream is = responseBody.byteStream(); OutputStream output = new FileOutputStream(docFile)) {
                            byte[] buf = new byte[4096];
                            int len = 0;
                            while ((len = is.read(buf)) != -1) {
                                output.write(buf, 0, len);
                                output.flush();
                            }
                            // 下载完成后打开或分享文件
                            if (type==1){
                                FileUtils.openFile(docFile.getPath(), mActivity);
                            }else if (type==2){
                                ShareHelper.wechatFile(docFile,docVo.getBitmap(),mActivity);
                            }
                        } catch (Exception e) {
                            PLog.e(e.toString());
                            // The partial file is removed so that the existence check above will
                            // not reuse it on the next attempt.
                            docFile.delete();
                            toastFail("下载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        dialog.dismiss();
                        toastFail("下载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onViewClicked(View view) {
        // The search button reloads the current folder with the new search text.
        if (view.getId() == R.id.btn_search) {
            initPage();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bill_doc;
    }
}
