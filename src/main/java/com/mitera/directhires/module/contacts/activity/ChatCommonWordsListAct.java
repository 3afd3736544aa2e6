/*
 * Shows the saved common phrases followed by one trailing placeholder row, and lets the user
 * delete a phrase or edit it in a separate input screen. Adapter callback positions are used
 * directly as indexes into items, so they must match the order set on the adapter. Each add, edit
 * or delete writes through CommonWordsManager first, then updates the adapter and posts an
 * EventBus event.
 */
package com.mitera.directhires.module.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.mitera.directhires.R;
import com.mitera.directhires.account.CommonWordsManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.module.contacts.adapter.AdapterCommonWordsEdit;
import com.mitera.directhires.module.contacts.event.CommonWordsAddEvent;
import com.mitera.directhires.module.contacts.event.CommonWordsDeleteEvent;
import com.mitera.directhires.module.contacts.event.CommonWordsEvent;
import com.mitera.directhires.module.main.entity.CommonWords;
import com.mitera.directhires.module.my.activity.InputActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 常用语列表: 修改、删除常用语, 列表尾部添加 (InputActivity 输入)
 */
public class ChatCommonWordsListAct extends BaseActivity implements AdapterCommonWordsEdit.CommonWordsListener {

    /**
     * These codes tell the add result from the edit result in onActivityResult.
     */
    private static final int REQUEST_ADD = 101;
    private static final int REQUEST_EDIT = 102;

    private final List<Object> items = new ArrayList<>();
    private AdapterCommonWordsEdit adapter;
    /**
     * Row under edit; it is -1 until onEdit runs and is bounds-checked against items before use.
     */
    private int editingPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_common_words);
        setTitleWithBack("常用语", true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_common_words);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterCommonWordsEdit(this, this);
        recyclerView.setAdapter(adapter);
        loadWords();
    }

    private void loadWords() {
        items.clear();
        // A null result from the manager counts as no phrases, which leaves only the placeholder
        // row.
        List<CommonWords> words = CommonWordsManager.getInstance().getAll();
        if (words != null) {
            items.addAll(words);
        }
        // 列表尾部: 添加常用语
        items.add(new Object());
        adapter.setItems(items);
    }

    @Override
    public void onDelete(int position) {
        // The cast needs position to be a phrase row and never the trailing placeholder.
        CommonWords word = (CommonWords) items.get(position);
        CommonWordsManager.getInstance().delete2(word);
        adapter.removeWord(word);
        EventBus.getDefault().post(new CommonWordsDeleteEvent());
    }

    @Override
    public void onEdit(int position) {
        editingPosition = position;
        CommonWords word = (CommonWords) items.get(position);
        Intent intent = new Intent(this, InputActivity.class);
        intent.putExtra("INPUT_TITLE", "编辑常用回复语");
        intent.putExtra("IS_INPUT_SAVE", false);
        intent.putExtra("INPUT_DATA", word.word);
        // Input is capped at 100 characters; the edited text comes back in the INPUT_DATA extra
        // read in onActivityResult.
        intent.putExtra("INPUT_LENGTH", 100);
        intent.putExtra("IS_INPUT_MORE", true);
        ActivityNavigator.startActivityForResult(this, intent, REQUEST_EDIT, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, missing data or empty text all leave the list untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String text = data.getStringExtra("INPUT_DATA");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (requestCode == REQUEST_ADD) {
            CommonWords word = new CommonWords();
            // The current time in milliseconds becomes the new phrase id, and updateByWid later
            // finds the phrase by that id.
            word.wid = System.currentTimeMillis();
            word.word = text;
            CommonWordsManager.getInstance().saveOrUpdateAll(Collections.singletonList(word));
            // Index items.size() - 1 is the placeholder's slot; for example, 3 phrases give size 4
            // and index 3, so the new phrase lands just above the add row.
            adapter.insertWord(word, items.size() - 1);
            EventBus.getDefault().post(new CommonWordsAddEvent());
        } else if (requestCode == REQUEST_EDIT && editingPosition >= 0 && editingPosition < items.size()) {
            CommonWords word = (CommonWords) items.get(editingPosition);
            // The phrase object is changed in place, so a full adapter refresh is enough and no
            // new list is set.
            word.word = text;
            CommonWordsManager.getInstance().updateByWid(word);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CommonWordsEvent());
        }
    }
}
