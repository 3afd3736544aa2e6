/*
 * Lets the user edit a default chat reply of 20 to 100 characters, seeded from the INPUT_DATA
 * extra, then posts it to the server and returns it to the caller. onCreate reads the extra, binds
 * the views and wires the text watcher and the title bar, whose actions 2 and 3 lead to cancel and
 * save. The watcher callbacks share currentText and textModified: onTextChanged stores the latest
 * text and afterTextChanged recolors and refreshes the counter from it. Leaving by the back key or
 * by cancel asks for confirmation only when the text differs from the original.
 */
package com.mitera.directhires.module.contacts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.navigation.ActivityNavigator;
import com.mitera.directhires.common.dialog.ConfirmDialog;
import com.mitera.directhires.common.widget.GCommonTitleBar;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.views.MEditText;
import com.mitera.directhires.views.MTextView;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.LText;
import com.monch.lbase.util.SP;
import com.monch.lbase.widget.T;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDefaultReplySettingAct extends BaseActivity implements TextWatcher {
    /**
     * Stays empty unless the INPUT_DATA extra is non-empty, and the field is compared against it
     * on exit.
     */
    private String originalText = "";
    /**
     * Set by the watcher callbacks; together with a differing text it decides whether leaving
     * needs confirmation.
     */
    private boolean textModified = false;
    private CharSequence currentText;

    @BindView(R.id.g_common_title)
    GCommonTitleBar mGCommonTitleBar;
    @BindView(R.id.et_input)
    MEditText etInput;
    InputMethodManager inputMethodManager;
    private MTextView textCounter;


    /**
     * 结束页面并返回结果
     *
     * @param isSave 数据是否需要保存
     */
    private void finishWithResult(boolean isSave) {
        // The result code is RESULT_OK either way, so the caller can tell save from discard only
        // by IS_SAVE; unlike the save path, no OUTPUT_DATA is set.
        ActivityNavigator.hideKeyboard(this, etInput);
        Intent data = new Intent();
        data.putExtra("IS_SAVE", isSave);
        setResult(Activity.RESULT_OK, data);
        ActivityNavigator.finishActivity(this, 3);

    }

    /**
     * On a passing message check this returns the text as OUTPUT_DATA with IS_SAVE true; a failing
     * check only dismisses the progress dialog and leaves the screen open.
     */
    public void saveReply(final  String word){
        showProgressDialog("正在保存");

        final String url = ApiUrls.SAVE_DEFAULT_REPLY;
        Params params= new Params();
        params.put("word",word);
        getHttpClient().post(url, Request.buildCommonParams(url,params), new ParsingRequestCallback() {

            @Override
            protected void onComplete(Object... results) {
                dismissProgressDialog();
                if ((results != null || results.length == 1) && Request.checkMessage((Request.RequestMessage) results[0])) {
                    // The flag key ends with the last stored phone, so nothing is stored when that
                    // phone is empty.
                    String phone = SP.get().getString("com.mitera.directhires.DATA_PHONE_LAST");
                    if (!TextUtils.isEmpty(phone))
                        SP.get().putBoolean("com.mitera.directhires.CHAT_SETTINGS_DEFAULT_REPLY" + phone, true);
                    Intent data = new Intent();
                    data.putExtra("IS_SAVE", true);
                    data.putExtra("OUTPUT_DATA", word);
                    setResult(Activity.RESULT_OK, data);
                    ActivityNavigator.finishActivity(ChatDefaultReplySettingAct.this, 3);
                }
            }



            @Override
            protected void onFaild(Failed failed) {
                dismissProgressDialog();
                T.ss(failed.error());
            }

            @Override
            protected Object[] onParseByChildThread(JSONObject response, String json) throws JSONException, AutoLoginException {
                // The parsed message goes first in the results array that onComplete checks.
                Request.RequestMessage rm = Request.parseMessage(response);
                if (rm != null)
                    return new Object[]{rm,-1};
                else
                    return new Object[]{rm};
            }
        });
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        // An absent or empty extra keeps originalText as the empty string.
        String data = intent.getStringExtra("INPUT_DATA");
        if (!LText.empty(data))
            originalText = data;
    }

    /**
     * 是否为空或超过100字
     */
    private boolean isTooLong(String text) {
        // Empty text also counts as too long, so afterTextChanged colors the counter red for an
        // empty field; 100 characters pass and 101 fail.
        boolean tooLong = TextUtils.isEmpty(text) || text.length() > 100;
        return tooLong;
    }
    private boolean isTooShort(String text) {
        // Empty counts as too short; 19 characters fail and 20 pass.
        boolean tooShort = TextUtils.isEmpty(text) || text.length() < 20;
        return tooShort;
    }

    /**
     * 刷新字数统计
     */
    private void updateCounter(String text) {
        int textLength = 0;
        if (!TextUtils.isEmpty(text)) {
            textLength = text.length();
        }

        // Shows, for example, "35/100".
        textCounter.setText(textLength + "/" + 100);
    }
    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_NOT_ALWAYS);

        textCounter = (MTextView) findViewById(R.id.tv_input_count);

        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);

        // Adding the listener before setText means seeding runs the watcher. afterTextChanged then
        // sets textModified for any non-empty original, which is why exit also compares the text
        // with originalText.
        etInput.addTextChangedListener(this);

        etInput.setText(originalText);
        updateCounter(originalText);
        if (!LText.empty(originalText))
            etInput.setSelection(originalText.length());
        etInput.requestFocus();

        mGCommonTitleBar.setTitleBarListener(new GCommonTitleBar.TitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extral) {
                // Any other action code is ignored.
                switch (action) {
                    case 2:
                        onCancel();
                        break;
                    case 3:
                        onSave();
                        break;
                }
            }
        });
    }

    /**
     * 处理返回按钮
     */
    private void onCancel() {
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        // Typing and then restoring the original text exits without asking, because the text no
        // longer differs.
        if (textModified && !originalText.equals(etInput.getText().toString())) {
            showDiscardDialog();
        } else {
            finishWithResult(false);
        }
    }

    /**
     * 保存按钮处理
     */
    private void onSave() {
        String input = etInput.getText().toString();

        // Checks run in order empty, short, long, and a 30-character input passes all three;
        // duration 1 is Toast.LENGTH_LONG.
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(this, "输入内容不能为空", 1).show();
            return;
        }
        if (isTooShort(input)){
            Toast.makeText(this, "自动回复语不得少于20字",1).show();
            return;
        }
        if (isTooLong(input)) {
            Toast.makeText(this, "自动回复语不得超过100字", 1).show();
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        saveReply(input);
    }

    /**
     * 弹出是否放弃保存对话框
     */
    private void showDiscardDialog() {
        ConfirmDialog dialog = new ConfirmDialog(ChatDefaultReplySettingAct.this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveClick() {
                finishWithResult(false);
            }

            // The negative choice does nothing here, so the user stays on the screen.
            @Override
            public void onNegativeClick() {

            }
        });
        dialog.setNegativeText("取消");
        dialog.setPositiveText("确定");
        dialog.setMessage("你修改的信息还未保存，确定不保存继续退出吗？");
        dialog.show();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = "";
        if (currentText != null)
            text = currentText.toString();
        // Uses the text stored by onTextChanged, so more than 100 characters, or none, turns the
        // counter red.
        if (isTooLong(text))
            textCounter.setTextColor(Color.parseColor("#ff3200"));
        else
            textCounter.setTextColor(getResources().getColor(R.color.main_color));

        // 去掉开头的 "0"
        String phnumber = s.toString();
        int pnlen = phnumber.length();
        // The rest of the text is written back, and that setText runs the watcher again, so
        // leading zeros go one per pass: "007" becomes "07", then "7".
        if (phnumber.startsWith("0")) {
           phnumber = s.subSequence(1, pnlen).toString();
            etInput.setText(phnumber);
            }


        if (currentText != null) {
            text = currentText.toString();
        }
        updateCounter(text);

        // Clearing the field resets the flag, so an emptied field exits without a prompt.
        textModified = !TextUtils.isEmpty(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stored untrimmed; only the comparison below trims.
        currentText = s;
        String text = "";
        if (s != null)
            text = s.toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // Matching the original leaves the flag as it was, though afterTextChanged may still
            // set it.
            if (text.equals(originalText)) {
                return;
            }
            textModified = true;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which seeds the field from originalText.
        readIntentData();
        setContentView(R.layout.act_input_boss_default_reply);
        // Fills etInput and the title bar before initViews uses them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as onCancel, but the keyboard is not hidden first; the key is consumed
            // either way.
            if (textModified && !originalText.equals(etInput.getText().toString())) {
                showDiscardDialog();
            } else {
                finishWithResult(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
