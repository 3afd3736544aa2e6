/*
 * Lets the user report a chat contact by choosing a reason from a grid, optionally typing a
 * free-text reason, attaching photos, and posting everything to the report endpoint. Photos flow
 * as a queue: each picked path is compressed on the app thread pool, handed back to the main
 * thread, uploaded, and the resulting PicBigBean is inserted into the shared photos list ahead of
 * the trailing add-photo placeholder before the next path is taken. The dismissed flag, set by
 * onDismiss and cleared when a new pick starts, stops the queue between steps.
 */
package com.mitera.directhires.module.contacts.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.App;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.common.dialog.PhotoPickDialog;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.exception.MException;
import com.mitera.directhires.module.contacts.adapter.AdapterReport;
import com.mitera.directhires.module.my.adapter.Photo4AdapterFeed;
import com.mitera.directhires.module.my.entity.PhotoAddBean;
import com.mitera.directhires.module.my.entity.PicBigBean;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.JsonParser;
import com.mitera.directhires.utils.PhotoUploader;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LBitmap;
import com.monch.lbase.widget.T;
import com.techwolf.lib.tlog.Logger;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen acts as the photo adapter's add and delete listener, so the grid's add tile and
 * delete buttons call back into addPhoto and removePhoto here.
 */
public class ChatReportAct extends BaseActivity implements Photo4AdapterFeed.OnAddPhotoListener, Photo4AdapterFeed.OnDeletePhotoListener {

    /**
     * Filled from the launch intent and sent as the reported user's id and identity. A missing
     * extra becomes 0.
     */
    private long friendId;
    private int friendIdentity;
    /**
     * The label of the selected reason tile. It stays null until a tile is tapped, and
     * submitReport refuses to send while it is empty.
     */
    public String reason;
    private ArrayList<String> reasons = new ArrayList<>();
    private AdapterReport reportAdapter;
    private GridView reportGrid;
    @BindView(R.id.tv_other_reason)
    EditText mTvOtherReason;
    @BindView(R.id.gv_photos)
    GridView mGvPhotos;

    @BindView(R.id.g_common_title)
    GCommonTitleBar mGCommonTitleBar;

    private Photo4AdapterFeed photoAdapter;

    /**
     * Analytics source passed through from the caller and attached to every statistics event on
     * this screen.
     */
    private String from;


    /**
     * Packs the job, contact and source into extras that onCreate and submitReport read back by
     * the same keys. jobId is only read at submit time.
     */
    public static void start(Activity activity, long jobId, long friendId, int friendIdentity, String from) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatReportAct.class);
        intent.putExtra("jobId", jobId);
        intent.putExtra("friendId", friendId);
        intent.putExtra("friendIdentity", friendIdentity);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendId = getIntent().getLongExtra("friendId", 0);
        friendIdentity = getIntent().getIntExtra("friendIdentity", 0);
        from = getIntent().getStringExtra("from");

        AnalyticsUtils.statistics("tip_off_cd", from);

        setContentView(R.layout.act_chat_report);
        ButterKnife.bind(this);
        mGCommonTitleBar.getCenterTextView().setText("提交举报资料");


        // Seeds the list with a PhotoAddBean, the add-photo tile. Uploaded pictures are inserted
        // before it, so it stays the last item.
        photos.add(new PhotoAddBean());
        photoAdapter = new Photo4AdapterFeed(this, photos);
        mGvPhotos.setAdapter(photoAdapter);

        reportGrid = findViewById(R.id.gv_report);

        // The reason set depends on the logged-in role. Role 1 gets ten options and role 2 gets
        // seven, and any other role gets an empty grid.
        if (LoginManager.getRole().get() == 1) {
            reasons.clear();
            reasons.add("职位不招了");
            reasons.add("交费");
            reasons.add("刷单");
            reasons.add("中介");
            reasons.add("店铺不存在");
            reasons.add("信息不实");
            reasons.add("色情骚扰");
            reasons.add("人身攻击");
            reasons.add("打广告");
            reasons.add("其他");
        } else if (LoginManager.getRole().get() == 2) {
            reasons.clear();
            reasons.add("爽约");
            reasons.add("信息不实");
            reasons.add("中介");
            reasons.add("打广告");
            reasons.add("色情骚扰");
            reasons.add("人身攻击");
            reasons.add("其他");
        }
        reportAdapter = new AdapterReport();
        reportAdapter.addItems(reasons);
        reportGrid.setAdapter(reportAdapter);

        //按宽度限制输入：汉字计2，其他字符计1，最多10个汉字或20个字母
        mTvOtherReason.setFilters(new InputFilter[]{new InputFilter() {
            // Returning null accepts the input unchanged and returning a string replaces it, so
            // the branches below cut the inserted text to whatever room is left.
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (getTextWidth(dest.toString()) + getTextWidth(source.toString()) > 20) {
                    if (getTextWidth(dest.toString()) >= 20) {
                        return "";
                    } else if (getTextWidth(dest.toString()) == 0) {
                        // With an empty field the insertion is cut to its first 10 characters. Ten
                        // characters fit the 20 limit even if all are wide.
                        return source.toString().substring(0, 10);
                    } else {
                        if (getTextWidth(dest.toString()) % 2 == 0) {
                            // The room left is counted in wide characters. For example, a current
                            // width of 6 gives 10 - 3 = 7 characters. An odd width of 5 rounds up
                            // to 3, which also gives 7.
                            return source.toString().substring(0, 10 - (getTextWidth(dest.toString()) / 2));
                        } else {
                            return source.toString().substring(0, 10 - (getTextWidth(dest.toString()) / 2 + 1));
                        }
                    }
                } else {
                    return null;
                }
            }
        }});

        // Selecting a tile records its label, highlights it and shows the free-text field only for
        // the reason containing 其他. For any other reason the field is hidden and the keyboard
        // closed.
        reportGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reason = (String) reportAdapter.getItem(position);
                reportAdapter.setSelectedIndex(position);
                reportAdapter.notifyDataSetChanged();
                if (reason.contains("其他")) {
                    mTvOtherReason.setVisibility(View.VISIBLE);
                } else {
                    mTvOtherReason.setVisibility(View.GONE);
                    ActivityNavigator.hideSoftInput(ChatReportAct.this, mTvOtherReason);
                }
            }
        });
    }

    /**
     * Counts any char above 0xff as 2 and the rest as 1. For example, two CJK characters plus "ab"
     * give 2+2+1+1 = 6.
     */
    public int getTextWidth(String text) {
        int len_zh = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xff) {
                len_zh = len_zh + 2;
            } else {
                len_zh++;
            }
        }
        return len_zh;
    }

    private void submitReport() {
        if (TextUtils.isEmpty(reason)) {
            T.ss("请选择举报原因");
            return;
        }

        // jobId is read only now, for the analytics event and for the job-specific reason below.
        long jobId = getIntent().getLongExtra("jobId", 0);
        AnalyticsUtils.statistics("tip_off_click", String.valueOf(jobId), from);

        Params params = new Params();
        // Typed text is required only for the 其他 reason, and it is trimmed first, so whitespace
        // alone is rejected.
        if (reason.contains("其他")) {
            String otherText = mTvOtherReason.getText().toString().trim();
            if (TextUtils.isEmpty(otherText)) {
                T.ss("请填写举报原因");
                return;
            }
            params.put("otherReason", otherText);
        }

        String requestUrl = ApiUrls.URL_REPORT;
        params.put("reportedId", friendId + "");
        params.put("reportedIdentity", friendIdentity + "");
        params.put("reason", reason);
        // Only this reason ties the report to the job, by sending type 1 with the job id as
        // itemId.
        if (reason.contains("职位不招了")) {
            params.put("type", "1");
            params.put("itemId", String.valueOf(jobId));
        }
        // Only uploaded PicBigBean entries give URLs, so the placeholder is skipped. With no
        // uploads an empty JSON array is still sent.
        if (photos.size() > 0) {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i) instanceof PicBigBean) {
                    images.add(((PicBigBean) photos.get(i)).url);
                }
            }
            params.put("images", JsonParser.getInstance().toJson(images));
        }
        // onParseByChildThread runs first and its two-element array is what onComplete receives.
        this.getRequest().post(requestUrl, Request.buildCommonParams(requestUrl, params), new ParsingRequestCallback() {
            @Override
            protected void onFaild(Failed failed) {
                T.ss(failed.error());
                ChatReportAct.this.dismissProgressDialog();
            }

            @Override
            protected void onComplete(Object... objects) {
                ChatReportAct.this.dismissProgressDialog();
                // A parsed server message is shown as a toast. A null message is taken as success
                // and opens the confirmation dialog.
                if (objects != null && objects.length == 2) {
                    Request.RequestMessage message = (Request.RequestMessage) objects[0];
                    if (message != null) {
                        T.ss(message.message);
                    } else {
                        if (!isFinishing()) {
                            // Guards against views that are no longer bound before the dialog is
                            // built.
                            if (mTvOtherReason == null) {
                                return;
                            }
                            AnalyticsUtils.statistics("tip_off_success", from);

                            // Only the confirm button closes the screen. Cancel leaves the user on
                            // the form.
                            DialogBtnMax2 dialogBtn2 = new DialogBtnMax2(ChatReportAct.this, new DialogBtnMax2.DialogListener() {
                                @Override
                                public void onConfirm() {
                                    ChatReportAct.this.finish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            dialogBtn2.withTitle("提交成功");
                            dialogBtn2.withContent("您的举报已成功提交，客服人员将在72小时内进行核实。");
                            dialogBtn2.withBtnText("确定");
                            dialogBtn2.show();
                        }
                    }
                } else {
                    T.ss("提交失败");
                }
            }

            @Override
            protected Object[] onParseByChildThread(JSONObject jsonObject, String s) throws JSONException, AutoLoginException, MException {
                Request.RequestMessage message = Request.parseMessage(jsonObject);
                if (message != null) {
                    return new Object[]{message, -1};
                } else {
                    return new Object[]{null, null};
                }
            }
        });

    }

    /**
     * ButterKnife binds the confirm button here. The id check keeps the handler open to more ids.
     */
    @OnClick({R.id.lin_confirm})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_confirm) {
            submitReport();
        }
    }

    //----------------------- 上传图片 begin -----------------------
    List<Object> photos = new ArrayList<Object>();


    @Override
    public void removePhoto(int position) {
        // Out-of-range positions are ignored. The list is changed in place, so notifying the
        // existing adapter is enough.
        if (photos != null && photos.size() > position) {
            photos.remove(position);
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addPhoto() {
        // The size count includes the placeholder tile.
        if (photos == null || photos.size() > 5) {
            T.ss("最多添加五张图");
            return;
        }

        PhotoPickDialog photoPickDialog = new PhotoPickDialog(this, new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                // A new pick clears the stop flag left by an earlier dialog dismissal, so the
                // upload queue can run again.
                ChatReportAct.this.dismissed = false;
                PhotoUploader.takePhoto(ChatReportAct.this, new PhotoUploader.OnCameraListener() {
                    @Override
                    public void onPhotoTaken(String path) {
                        handleCameraPath(path);
                    }
                });
            }

            @Override
            public void onPickAlbum() {
                ChatReportAct.this.dismissed = false;
                // Subtracts the placeholder to get how many more pictures fit. For example, with
                // two uploads the list holds 3 items, so 5 - 2 = 3 may be picked.
                int maxCount = 5 - (photos.size() - 1);
                PhotoUploader.pickPhotos(ChatReportAct.this, maxCount, new PhotoUploader.OnAlbumListener() {
                    @Override
                    public void onPhotosSelected(List<String> files) {
                        handleAlbumFiles(files);
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            private void handleCameraPath(String path) {
                Logger.info(TAG, "拍照 path[%s]", path + "");
                if (!TextUtils.isEmpty(path)) {
                    List<String> photoPath = new ArrayList<String>();
                    photoPath.add(path);
                    uploadPhotos(photoPath);
                }
            }

            private void handleAlbumFiles(List<String> files) {
                Logger.info(TAG, "相册 files[%s]", files != null ? files.size() : 0);
                if (files != null) {
                    // Queues a copy of the picker's list, so the upload queue does not share the
                    // caller's list.
                    List<String> copyFiles = new ArrayList<>(files);

                    ChatReportAct.this.uploadPhotos(copyFiles);
                }
            }

        });
        photoPickDialog.show();
    }

    /**
     * Set by onDismiss. It is checked before each compression, after compression and after each
     * upload so the queue stops once a dialog is dismissed.
     */
    boolean dismissed;
    private void uploadPhoto(File file) {
        PhotoUploader.uploadImage(file, 0, 1, new PhotoUploader.PhotoUploadCallback() {
            @Override
            public void onUploadStart() {
                // The current path was already removed from the queue, so the count shows the
                // photo now uploading. For example, 3 queued photos show 1/3 first.
                showProgressDialog(String.format("正在上传 ...（%s/%s）"
                        , photoCount - pendingPhotos.size()
                        , photoCount));
            }

            @Override
            public void onUploadFailed() {
                dismissProgressDialog();
            }

            @Override
            public void onUploadSuccess(PicBigBean picBigBean) {
                // After a dismissal the result is dropped and the queue is not continued.
                if (dismissed) {
                    dismissProgressDialog();
                    return;
                }
                // Starts the next compression before this result is inserted. The background
                // thread works on the path only, so order in the list still follows upload
                // completion.
                uploadNext();
                if (photos.size() > 0) {
                    // Inserts just before the last item so the add tile stays at the end.
                    photos.add(photos.size() - 1, picBigBean);
                }
                // The grid gets a new adapter over the same list rather than a notify call.
                mGvPhotos.setAdapter(null);
                photoAdapter = null;
                photoAdapter = new Photo4AdapterFeed(ChatReportAct.this, photos);
                mGvPhotos.setAdapter(photoAdapter);

            }
        });
    }

    /**
     * Size of the current batch, used as the denominator in the progress text and in the analytics
     * event.
     */
    private int photoCount;

    /**
     * A null list keeps the previous queue and count, so only a non-null batch resets the progress
     * total.
     */
    private void uploadPhotos(List<String> photos) {
        if (photos != null) {
            pendingPhotos = new ArrayList<>(photos);
        }
        if (pendingPhotos != null) {
            photoCount = pendingPhotos.size();
        }

        AnalyticsUtils.statistics("piece_up_picnum", String.valueOf(photoCount));

        uploadNext();
    }

    List<String> pendingPhotos;

    /**
     * Takes one path at a time, so compress and upload run one photo after another. An empty queue
     * or a dismissal closes the progress dialog instead.
     */
    private void uploadNext() {
        if (pendingPhotos != null && pendingPhotos.size() > 0 && !dismissed) {
            final String path = pendingPhotos.remove(0);
            App.get().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    compressPhoto(path);
                }
            });
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Runs on the pool thread. Every exit posts back to the main thread, either to upload the
     * result or to skip to the next path.
     */
    private void compressPhoto(String path) {
        final File file = new File(path);
        try {
            Bitmap myBitmap = new Compressor(ChatReportAct.this)
                    .setQuality(90).compressToBitmap(file);
            final File newFile = LBitmap.getCacheFile();
            LBitmap.saveBitmap(myBitmap, newFile);
            final Bitmap bitmap = myBitmap;
            // A failed compression or a missing cache file skips this photo and moves on, rather
            // than stopping the batch.
            if (bitmap == null) {
                postUploadNext();
                return;
            }
            if (newFile == null) {
                postUploadNext();
                return;
            }
            // Uploading and dialog updates go back through the main handler because this method
            // runs off the UI thread.
            App.get().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onPhotoCompressed(newFile, bitmap);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, e.getMessage());
            postUploadNext();
        }
    }

    /**
     * Hops back to the main thread before touching the queue, so uploadNext always runs there.
     */
    private void postUploadNext() {
        App.get().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                uploadNext();
            }
        });
    }

    /**
     * Checks the flag again because a dismissal may have happened while compression ran.
     */
    private void onPhotoCompressed(File file, Bitmap bitmap) {
        if (dismissed) {
            dismissProgressDialog();
            return;
        }

        uploadPhoto(file);
        // The upload uses the saved cache file, so the compressed bitmap is no longer needed once
        // the upload is started.
        LBitmap.recycle(bitmap);
    }


    //----------------------- 上传图片 end -----------------------

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dialog dismissal on this screen sets this flag and so halts the upload queue at its
        // next check.
        dismissed = true;
    }
}
