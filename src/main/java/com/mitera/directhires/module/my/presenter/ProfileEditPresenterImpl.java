/*
 * Drives a personal profile edit screen from the Activity it holds. Name and weixin open
 * InputActivity for a result, which comes back to the Activity's onActivityResult by request code.
 * Gender and the LevelBean pickers write straight into the given bean and view. Birthday uses a
 * DatePickerDialog, and avatar picking follows EditInfoPresenterImpl and reuses its showAvatar.
 * The held Activity is the only shared state.
 */
package com.mitera.directhires.module.my.presenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.common.dialog.GenderPickerDialog;
import com.mitera.directhires.common.dialog.PhotoPickDialog;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.activity.InputActivity;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.utils.ImagePickUtils;
import com.mitera.directhires.utils.PhotoUploader;
import com.monch.lbase.util.LText;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ProfileEditPresenterImpl implements ProfileEditPresenter {

    private final Activity activity;

    public ProfileEditPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void pickAvatar(final SimpleDraweeView avatar, final ImagePickUtils.TakeCallback takeCallback,
                           final ImagePickUtils.SelectCallback selectCallback) {
        new PhotoPickDialog(activity, new PhotoPickDialog.PhotoPickListener() {
            @Override
            public void onTakePhoto() {
                PhotoUploader.takePhoto(activity, new PhotoUploader.OnCameraListener() {
                    @Override
                    public void onPhotoTaken(String path) {
                        // Reuses EditInfoPresenterImpl.showAvatar, so both presenters apply the
                        // same rule for when a preview appears.
                        EditInfoPresenterImpl.showAvatar(avatar, path);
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
                        // Only the first file is used; an empty or null list gives a null path,
                        // which is still passed to selectCallback.
                        String path = files == null || files.isEmpty() ? null : files.get(0);
                        EditInfoPresenterImpl.showAvatar(avatar, path);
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

    @Override
    public void editName(TextView view) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("INPUT_TITLE", "姓名");
        // Prefills the input page from the text the view currently shows; a null view gives an
        // empty prefill.
        intent.putExtra("INPUT_DATA", view == null ? "" : view.getText().toString());
        // A name is capped at 10 and a weixin ID at 50, both with IS_INPUT_MORE false.
        intent.putExtra("INPUT_LENGTH", 10);
        intent.putExtra("IS_INPUT_MORE", false);
        ActivityNavigator.startActivityForResult(activity, intent, 0);
    }

    @Override
    public void editWeixin(String weixin) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra("INPUT_TITLE", "微信号");
        intent.putExtra("INPUT_DATA", weixin == null ? "" : weixin);
        intent.putExtra("INPUT_LENGTH", 50);
        intent.putExtra("IS_INPUT_MORE", false);
        ActivityNavigator.startActivityForResult(activity, intent, 1);
    }

    @Override
    public void editGender(UserBean user, int gender, TextView view) {
        if (user != null) {
            // The int is stored as given, with no range check; only the label below interprets it.
            user.gender = gender;
        }
        if (view != null) {
            view.setText(gender == 1 ? "女" : "男");
        }
    }

    @Override
    public void editBirthday(UserBean user, TextView view, final GenderPickerDialog.GenderPickListener listener) {
        Calendar calendar = Calendar.getInstance();
        // Default when there is no stored birthday: the current year minus 25, month 0 and day 1,
        // because DatePickerDialog counts months from 0.
        int year = calendar.get(Calendar.YEAR) - 25;
        int month = 0;
        int day = 1;
        // birthday is packed as yyyyMMdd in one int: dividing by 10000 gives the year, the middle
        // two digits minus one give the zero-based month, and the last two digits give the day.
        if (user != null && user.birthday > 0) {
            year = user.birthday / 10000;
            month = user.birthday / 100 % 100 - 1;
            day = user.birthday % 100;
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int y, int m, int d) {
                if (listener != null) {
                    // Adds 1 back to the zero-based month and zero-pads each part into yyyy-MM-dd
                    // text; the fixed locale keeps the output the same whatever the device
                    // settings.
                    listener.onBirthdayPicked(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d));
                }
            }
        }, year, month, day).show();
    }

    @Override
    public void editWorkYear(GeekInfoBean geekInfo, LevelBean level, TextView view) {
        // A null level is ignored; otherwise the whole LevelBean is kept as workYearConfig rather
        // than parsed into an int, as editEdu and editState do.
        if (level == null) {
            return;
        }
        if (geekInfo != null) {
            geekInfo.workYearConfig = level;
        }
        if (view != null) {
            view.setText(level.name);
        }
    }

    @Override
    public void editEdu(GeekInfoBean geekInfo, LevelBean level, TextView view) {
        if (level == null) {
            return;
        }
        if (geekInfo != null) {
            // The current degree is passed as the fallback, where EditInfoPresenterImpl passes 0;
            // degreeDes takes the level's name either way.
            geekInfo.degree = LText.getInt(level.code, geekInfo.degree);
            geekInfo.degreeDes = level.name;
        }
        if (view != null) {
            view.setText(level.name);
        }
    }

    @Override
    public void editState(GeekInfoBean geekInfo, LevelBean level, TextView view) {
        if (level == null) {
            return;
        }
        if (geekInfo != null) {
            // Same as editEdu: the current status is the fallback, and statusDes always takes the
            // level's name.
            geekInfo.status = LText.getInt(level.code, geekInfo.status);
            geekInfo.statusDes = level.name;
        }
        if (view != null) {
            view.setText(level.name);
        }
    }
}
