/*
 * Keeps CommonWords rows in the app database keyed by wid, behind one shared instance. getByWid is
 * the lookup that both update paths use: it returns the first row for a wid and deletes any
 * further rows with that wid, so each update also removes duplicates. saveOrUpdateAll inserts
 * items whose wid is absent. For rows that exist, it copies the stored id onto the incoming item
 * and rewrites its wid, word and type.
 */
package com.mitera.directhires.account;

import com.mitera.directhires.base.App;
import com.mitera.directhires.module.main.entity.CommonWords;
import com.monch.lbase.orm.db.assit.QueryBuilder;
import com.monch.lbase.orm.db.model.ColumnsValue;
import com.monch.lbase.orm.db.model.ConflictAlgorithm;
import com.techwolf.lib.tlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class CommonWordsManager {

    private CommonWordsManager() {
    }

    private static CommonWordsManager instance = new CommonWordsManager();

    public static CommonWordsManager getInstance() {
        return instance;
    }

    public static final String TAG = "b";

    public CommonWords getByWid(long wid) {
        CommonWords words = null;

        // The lock covers only the query and the duplicate removal; the update or save that
        // callers make afterwards runs outside it.
        synchronized (this) {
            QueryBuilder<CommonWords> queryBuilder = new QueryBuilder<CommonWords>(CommonWords.class).where("wid=?", new Object[]{wid});
            List<CommonWords> result = App.get().db().query(queryBuilder);
            if (result != null && result.size() > 0) {
                words = result.get(0);
                // 删除重复的记录，只保留第一条
                if (result.size() > 1) {
                    // The loop starts at index 1 so the returned row is kept; for example, three
                    // rows for wid 7 leave the first and delete the other two.
                    for (int i = 1; i < result.size(); i++) {
                        App.get().db().delete(result.get(i));
                    }
                }
            }
        }
        return words;
    }

    public void updateByWid(CommonWords item) {
        CommonWords exists = getByWid(item.wid);
        // When no row has this wid nothing is written; unlike saveOrUpdateAll, this method never
        // inserts.
        if (exists != null) {
            // The stored id is copied onto the caller's item so the update hits the existing row,
            // and only the three listed columns are written.
            item.id = exists.id;
            ColumnsValue cv = new ColumnsValue(new String[]{"wid", "word", "type"}, new Object[]{item.wid, item.word, item.type});
            App.get().db().update(item, cv, ConflictAlgorithm.None);
        }
    }

    public void saveOrUpdateAll(List<CommonWords> list) {
        for (final CommonWords item : list) {
            final CommonWords exists = getByWid(item.wid);
            if (exists != null) {
                item.id = exists.id;
                ColumnsValue cv = new ColumnsValue(new String[]{"wid", "word", "type"}, new Object[]{item.wid, item.word, item.type});
                App.get().db().update(item, cv, ConflictAlgorithm.None);
            } else {
                // Items with no matching wid are inserted as new rows.
                App.get().db().save(item);
            }
        }
    }

    public List<CommonWords> getAll() {
        ArrayList<CommonWords> result = App.get().db().queryAll(CommonWords.class);
        return result == null ? null : result;
    }

    public void delete2(CommonWords item) {
        int result = App.get().db().delete(item);
        // The count returned by the delete call is logged next to the item.
        Logger.log(TAG, item.toString() + " delete result " + result);
    }

    public void deleteAll(List<CommonWords> list) {
        // A null or empty list does nothing.
        if (list != null && list.size() > 0) {
            for (CommonWords item : list) {
                delete2(item);
            }
        }
    }
}
