/*
 * Drives the shop-owner edit screen from the Activity it holds. Text fields open InputActivity for
 * a result, and the input comes back to the Activity's onActivityResult, matched by request code.
 * Option pickers copy a LevelBean's code and name into a BossInfoBean and its view. Photo choices
 * go through a PhotoPickDialog. The held Activity is the only state, and every method tolerates
 * null beans and views.
 */
package com.mitera.directhires.module.my.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.common.ImagePickHelper;
import com.mitera.directhires.common.dialog.PhotoPickDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.my.activity.InputActivity;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.utils.ImagePickUtils;
import com.mitera.directhires.utils.PhotoUploader;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.util.LText;

import java.io.File;
import java.util.List;

public class EditInfoPresenterImpl implements EditInfoPresenter {

    /**
     * Launches every input page and hosts every dialog; it also receives the results of those
     * launches.
     */
    private final Activity activity;

    public EditInfoPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void editDeclaration(BossInfoBean bossInfo, MTextView view) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("INPUT_TITLE", "个人签名");
        // A null bossInfo sends an empty string, so the input page opens blank instead of getting
        // a null extra.
        intent.putExtra("INPUT_DATA", bossInfo == null ? "" : bossInfo.declaration);
        // Allows a length of 100 with IS_INPUT_MORE true, while editJobTitle below uses 20 and
        // false.
        intent.putExtra("INPUT_LENGTH", 100);
        intent.putExtra("IS_INPUT_MORE", true);
        ActivityNavigator.startActivityForResult(activity, intent, 2);
    }

    @Override
    public void editJobTitle(BossInfoBean bossInfo, MTextView view) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("INPUT_TITLE", "我的职务");
        intent.putExtra("INPUT_DATA", bossInfo == null ? "" : bossInfo.jobTitle);
        intent.putExtra("INPUT_LENGTH", 20);
        intent.putExtra("IS_INPUT_MORE", false);
        ActivityNavigator.startActivityForResult(activity, intent, 11);
    }

    @Override
    public void showCompanyKind(BossInfoBean bossInfo, LevelBean level, MTextView view) {
        // A null level leaves both the bean and the view unchanged.
        if (level == null) {
            return;
        }
        if (bossInfo != null) {
            // The string code is parsed to an int with 0 passed as the fallback; the kind and its
            // description are always set together from the same LevelBean.
            bossInfo.companyKind = LText.getInt(level.code, 0);
            bossInfo.companyKindDesc = level.name;
        }
        if (view != null) {
            view.setText(level.name);
        }
    }

    @Override
    public void setShopScale(BossInfoBean bossInfo, LevelBean level, MTextView view) {
        if (level == null) {
            return;
        }
        if (bossInfo != null) {
            // Same pattern as showCompanyKind: the parsed code, with 0 as the fallback, goes into
            // companyScale, and the name goes into companyScaleDesc.
            bossInfo.companyScale = LText.getInt(level.code, 0);
            bossInfo.companyScaleDesc = level.name;
        }
        if (view != null) {
            view.setText(level.name);
        }
    }

    @Override
    public void applyScaleLevel(BossInfoBean bossInfo, LevelBean level, MTextView view) {
        // Both interface entries share one body, so a change to setShopScale changes this one too.
        setShopScale(bossInfo, level, view);
    }

    @Override
    public void choosePhoto(BossInfoBean bossInfo) {
        // The dialog only starts the camera or the gallery through ImagePickHelper, and cancelling
        // does nothing.
        new PhotoPickDialog(activity, new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                ImagePickHelper.openCamera(activity);
            }

            @Override
            public void onPickAlbum() {
                ImagePickHelper.openGallery(activity);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    @Override
    public void openPhotoPicker(BossInfoBean bossInfo) {
        // Delegates to choosePhoto, so both entry points show the same dialog.
        choosePhoto(bossInfo);
    }

    @Override
    public void pickAvatar(final SimpleDraweeView avatar, final ImagePickUtils.TakeCallback takeCallback,
                           final ImagePickUtils.SelectCallback selectCallback) {
        // Unlike choosePhoto, the result comes back through PhotoUploader listeners: the path is
        // first previewed on avatar, then handed to the matching callback.
        new PhotoPickDialog(activity, new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                PhotoUploader.takePhoto(activity, new PhotoUploader.OnCameraListener() {
                    @Override
                    public void onPhotoTaken(String path) {
                        // The preview comes before the callback, and the callback still gets a
                        // path that showAvatar refused to display.
                        showAvatar(avatar, path);
                        if (takeCallback != null) {
                            takeCallback.onTakeCallback(path);
                        }
                    }
                });
            }

            @Override
            public void onPickAlbum() {
                PhotoUploader.pickPhotos(activity, 1, new PhotoUploader.OnAlbumListener() {
                    @Override
                    public void onPhotosSelected(List<String> files) {
                        // Only the first file is used; a null or empty list gives a null path,
                        // which showAvatar ignores but selectCallback still receives.
                        String path = files == null || files.isEmpty() ? null : files.get(0);
                        showAvatar(avatar, path);
                        if (selectCallback != null) {
                            selectCallback.onSelectCallback(path);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Also used by ProfileEditPresenterImpl. The image is set only when avatar is non-null,
     * LText.empty rejects nothing for path, and the file exists on disk; otherwise the view keeps
     * its current image.
     */
    static void showAvatar(SimpleDraweeView avatar, String path) {
        if (avatar != null && !LText.empty(path) && new File(path).exists()) {
            avatar.setImageURI(Uri.fromFile(new File(path)));
        }
    }
}
