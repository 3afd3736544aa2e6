/*
 * Lets an activity take a photo or pick gallery images without handling onActivityResult itself,
 * and uploads an image file to the server. takePhoto and pickPhotos find or add a headless,
 * retained ResultFragment by tag, store their listener and settings on it, and launch the intent
 * from that fragment. The result therefore comes back to the fragment's onActivityResult, which
 * resolves files and calls the stored listener. Each new request overwrites the fragment's
 * listener fields, so only the latest request per activity is answered. The three upload variants
 * all send through post and differ only in how they turn the UploadResult into callbacks.
 */
package com.mitera.directhires.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.mitera.directhires.base.BaseCallback;
import com.mitera.directhires.base.BaseResp;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.ImagePickHelper;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.my.entity.PicBigBean;
import com.monch.lbase.net.Params;
import com.twl.http.error.ErrorReason;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照、从相册选图 (结果由一个不显示的 Fragment 接收, 不用界面转交), 和把图片上传到 ApiUrls.URL_UPLOAD_FILE.
 * 上传的响应是 {"code":0, "url": 大图, "tinyUrl": 小图}
 */
public class PhotoUploader {

    /**
     * Repeat calls on the same activity find the fragment by this tag, so they reuse one instance
     * instead of adding another.
     */
    private static final String FRAGMENT_TAG = "photo_uploader";

    public interface OnCameraListener {
        /**
         * path is the absolute path of an existing photo file, or null when neither the prepared
         * file nor the returned Uri gave one.
         */
        void onPhotoTaken(String path);
    }

    public interface OnAlbumListener {
        /**
         * files holds absolute paths, at most the requested maxCount, and may be empty.
         */
        void onPhotosSelected(List<String> files);
    }

    public interface UploadListener {
        /**
         * Receives result.url, the large image address.
         */
        void onSuccess(String fileId);

        /**
         * Called on a network error, and also when the server answers without a url.
         */
        void onFailed();
    }

    /**
     * Same simple name as the top-level PhotoUploadCallback; the first upload overload names the
     * top-level one fully to pick it over this nested interface.
     */
    public interface PhotoUploadCallback {
        /**
         * Called synchronously, before the request is sent.
         */
        void onUploadStart();

        void onUploadFailed();

        /**
         * picBigBean.tinyUrl is never empty when url is set, because it falls back to url.
         */
        void onUploadSuccess(PicBigBean picBigBean);
    }

    // ---------------------------------------------------------------- 拍照、选图

    public static void takePhoto(Activity activity, OnCameraListener listener) {
        // Returns silently when the activity is not a FragmentActivity or is finishing; the
        // listener is then never called.
        ResultFragment fragment = fragment(activity);
        if (fragment == null) {
            return;
        }
        // The target file is made before the camera starts, and its path is kept on the fragment
        // so onActivityResult can check it afterwards.
        File file = ImagePickHelper.newImageFile(activity, "camera_");
        fragment.cameraFile = file.getAbsolutePath();
        fragment.cameraListener = listener;
        // Started from the fragment, not the activity, so the result is delivered to
        // ResultFragment.onActivityResult.
        fragment.startActivityForResult(ImagePickHelper.cameraIntent(activity, file), ImagePickHelper.REQUEST_CAMERA);
    }

    /**
     * 从相册选至多 maxCount 张
     */
    public static void pickPhotos(Activity activity, int maxCount, OnAlbumListener listener) {
        ResultFragment fragment = fragment(activity);
        if (fragment == null) {
            return;
        }
        fragment.albumListener = listener;
        fragment.maxCount = maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is only asked for when maxCount > 1; pickers may ignore the flag, so
        // onActivityResult also caps the count.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        fragment.startActivityForResult(intent, ImagePickHelper.REQUEST_GALLERY);
    }

    private static ResultFragment fragment(Activity activity) {
        // Returns null for a non-FragmentActivity or a finishing activity, and callers then do
        // nothing.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(FRAGMENT_TAG);
        if (found instanceof ResultFragment) {
            return (ResultFragment) found;
        }
        ResultFragment fragment = new ResultFragment();
        // Committed synchronously so the fragment is attached before startActivityForResult is
        // called on it; the state-loss variant avoids an exception after the activity saved its
        // state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    /** 接收拍照、选图的结果 */
    public static class ResultFragment extends Fragment {
        /**
         * Absolute path of the file handed to the camera, read back when the camera returns.
         */
        String cameraFile;
        /**
         * Upper bound on the paths reported for a gallery pick.
         */
        int maxCount;
        OnCameraListener cameraListener;
        OnAlbumListener albumListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained so the pending listener and camera path survive a configuration change
            // while the camera or picker is open.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled results or a detached fragment produce no callback at all.
            if (resultCode != Activity.RESULT_OK || getActivity() == null) {
                return;
            }
            if (requestCode == ImagePickHelper.REQUEST_CAMERA && cameraListener != null) {
                File file = cameraFile == null ? null : new File(cameraFile);
                // If the prepared file is missing, it falls back to a Uri the camera may have
                // returned in data.
                if ((file == null || !file.exists()) && data != null) {
                    file = ImagePickHelper.fileFromUri(getActivity(), data.getData());
                }
                cameraListener.onPhotoTaken(file != null && file.exists() ? file.getAbsolutePath() : null);
            } else if (requestCode == ImagePickHelper.REQUEST_GALLERY && albumListener != null && data != null) {
                List<Uri> uris = new ArrayList<>();
                // Multi-select pickers return items in ClipData; a single pick comes only through
                // getData.
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                List<String> paths = new ArrayList<>();
                for (Uri uri : uris) {
                    // Stops once maxCount paths are collected; Uris that resolve to no file are
                    // skipped without counting, so with maxCount 3 and five Uris of which the
                    // second fails, items 1, 3 and 4 are kept.
                    if (paths.size() >= maxCount) {
                        break;
                    }
                    File file = ImagePickHelper.fileFromUri(getActivity(), uri);
                    if (file != null) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                // Called even when no Uri resolved, with an empty list.
                albumListener.onPhotosSelected(paths);
            }
        }
    }

    // ---------------------------------------------------------------- 上传

    private static void post(File file, int type, int compress, BaseCallback<UploadResult> callback) {
        // Every upload goes through here; type and compress are sent as strings, and both upload
        // overloads pass 0 for each.
        String url = ApiUrls.URL_UPLOAD_FILE;
        Params params = new Params();
        params.put("file", file);
        params.put("type", String.valueOf(type));
        params.put("compress", String.valueOf(compress));
        // The request is tagged with the class's simple name.
        new Request(PhotoUploader.class.getSimpleName()).post(url, Request.buildCommonParams(url, params), callback);
    }

    /**
     * Only success with non-null data is reported; errors and empty data give no callback, since
     * onRequestError is not overridden here.
     */
    public static void upload(File file, final com.mitera.directhires.utils.PhotoUploadCallback callback) {
        post(file, 0, 0, new BaseCallback<UploadResult>() {
            @Override
            public void onRequestOK(String response, BaseResp<UploadResult> data) {
                // callback may be null here, unlike the other variants.
                if (callback != null && data.getData() != null) {
                    callback.onSucceed(data.getData());
                }
            }
        });
    }

    /**
     * 上传成功时给出图片地址
     */
    public static void upload(File file, final UploadListener listener) {
        // listener must not be null; a response without a url is reported as onFailed, the same as
        // a network error.
        post(file, 0, 0, new BaseCallback<UploadResult>() {
            @Override
            public void onRequestOK(String response, BaseResp<UploadResult> data) {
                UploadResult result = data.getData();
                if (result == null || TextUtils.isEmpty(result.url)) {
                    listener.onFailed();
                } else {
                    listener.onSuccess(result.url);
                }
            }

            @Override
            public void onRequestError(ErrorReason reason) {
                listener.onFailed();
            }
        });
    }

    public static void uploadImage(File file, int type, int compress, final PhotoUploadCallback callback) {
        // onUploadStart runs before the request is sent, so callers can show progress at once.
        callback.onUploadStart();
        post(file, type, compress, new BaseCallback<UploadResult>() {
            @Override
            public void onRequestOK(String response, BaseResp<UploadResult> data) {
                UploadResult result = data.getData();
                if (result == null || TextUtils.isEmpty(result.url)) {
                    callback.onUploadFailed();
                    return;
                }
                PicBigBean bean = new PicBigBean();
                bean.url = result.url;
                // Falls back to the large image when the server sends no thumbnail: url "a.jpg"
                // with tinyUrl "" gives tinyUrl "a.jpg".
                bean.tinyUrl = TextUtils.isEmpty(result.tinyUrl) ? result.url : result.tinyUrl;
                callback.onUploadSuccess(bean);
            }

            @Override
            public void onRequestError(ErrorReason reason) {
                callback.onUploadFailed();
            }
        });
    }
}
