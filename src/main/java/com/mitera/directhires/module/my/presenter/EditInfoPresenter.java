package com.mitera.directhires.module.my.presenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.module.my.entity.BossInfoBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.utils.ImagePickUtils;
import com.mitera.directhires.views.MTextView;

/**
 * 编辑店长与店铺资料
 */
public interface EditInfoPresenter {

    /** 编辑签名: 打开输入页 (请求码 2, 结果 INPUT_DATA) */
    void editDeclaration(BossInfoBean bossInfo, MTextView view);

    /** 编辑职务: 打开输入页 (请求码 11, 结果 INPUT_DATA) */
    void editJobTitle(BossInfoBean bossInfo, MTextView view);

    /** 记下并显示选中的店铺类型 */
    void showCompanyKind(BossInfoBean bossInfo, LevelBean level, MTextView view);

    /** 记下并显示选中的店铺规模 */
    void setShopScale(BossInfoBean bossInfo, LevelBean level, MTextView view);

    void applyScaleLevel(BossInfoBean bossInfo, LevelBean level, MTextView view);

    /** 选店铺照片: 拍照 (请求码 111) 或从相册选 (112), 结果交给页面的 onActivityResult */
    void choosePhoto(BossInfoBean bossInfo);

    void openPhotoPicker(BossInfoBean bossInfo);

    /** 选头像: 拍照或从相册选, 显示在 avatar 上, 图片路径交给对应的回调 */
    void pickAvatar(SimpleDraweeView avatar, ImagePickUtils.TakeCallback takeCallback,
                    ImagePickUtils.SelectCallback selectCallback);
}
