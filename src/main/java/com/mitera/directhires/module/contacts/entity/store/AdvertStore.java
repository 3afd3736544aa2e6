/*
 * Keeps at most one saved advert: a non-null bean replaces every AdvertBean row in the app
 * database, and the save result is returned.
 */
package com.mitera.directhires.module.contacts.entity.store;

import com.mitera.directhires.base.App;
import com.mitera.directhires.module.contacts.entity.AdvertBean;
import com.monch.lbase.orm.db.DataBase;

/**
 * <p/>
 * 消息列表获取广告轮播图的数据
 */
public class AdvertStore {
    private static AdvertStore INSTANCE = new AdvertStore();

    private AdvertStore() {
    }

    public static AdvertStore getInstance() {
        return INSTANCE;
    }

    /**
     * Null yields -1 and leaves stored rows untouched.
     */
    public long saveAdvert(AdvertBean bean) {
        if (bean == null)
            return -1;

        DataBase db = App.get().db();

        //先全部删除掉
        if (db.queryCount(AdvertBean.class) > 0) {
            // Clearing first means a later query finds only the newest advert.
            db.deleteAll(AdvertBean.class);
        }

        return db.save(bean);
    }
}
