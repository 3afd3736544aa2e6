package com.mitera.directhires.module.my.presenter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.common.dialog.GenderPickerDialog;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.GeekInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.utils.ImagePickUtils;

/**
 * 编辑个人资料 (头像、姓名、性别、生日、微信、工作年限、学历、求职状态)
 */
public interface ProfileEditPresenter {

    /** 选头像: 拍照或从相册选, 显示在 avatar 上, 图片路径交给对应的回调 */
    void pickAvatar(SimpleDraweeView avatar, ImagePickUtils.TakeCallback takeCallback,
                    ImagePickUtils.SelectCallback selectCallback);

    /** 编辑姓名: 打开输入页 (请求码 0, 结果 INPUT_DATA) */
    void editName(TextView view);

    /** 编辑微信号: 打开输入页 (请求码 1, 结果 INPUT_DATA) */
    void editWeixin(String weixin);

    /** 记下并显示选中的性别 (1 女, 其余男) */
    void editGender(UserBean user, int gender, TextView view);

    /** 选生日: 日期选择框, 选中的日期 (yyyy-MM-dd) 交给 listener.onBirthdayPicked */
    void editBirthday(UserBean user, TextView view, GenderPickerDialog.GenderPickListener listener);

    void editWorkYear(GeekInfoBean geekInfo, LevelBean level, TextView view);

    void editEdu(GeekInfoBean geekInfo, LevelBean level, TextView view);

    void editState(GeekInfoBean geekInfo, LevelBean level, TextView view);
}
