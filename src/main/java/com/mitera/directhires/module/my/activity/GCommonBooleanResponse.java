package com.mitera.directhires.module.my.activity;

import com.mitera.directhires.module.main.entity.BossDetailRes;

/**
 * 新增/保存店铺的应答: 是否成功 (result), 和保存后的店长详情 (BossShopEditAct 把它读作 BossDetailRes)
 */
public class GCommonBooleanResponse extends BossDetailRes {
    private static final long serialVersionUID = 1L;

    public boolean result;
}
