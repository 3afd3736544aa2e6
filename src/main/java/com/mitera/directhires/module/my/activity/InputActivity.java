/*
 * Shows a single text field configured from intent extras and, on confirm, returns its trimmed
 * text as INPUT_DATA with RESULT_OK. maxLength both caps input through a LengthFilter and drives
 * the "n/max" counter, which showCount refreshes after each text change. A static pattern check,
 * isValidWxNumber, is offered alongside.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

import java.util.regex.Pattern;

/**
 * 输入一段文字: 标题 INPUT_TITLE, 原文 INPUT_DATA, 最多 INPUT_LENGTH 个字, IS_INPUT_MORE 时多行.
 * "确定" 把输入作为 INPUT_DATA 交回
 */
public class InputActivity extends BaseActivity {

    /**
     * Anchored at both ends, so the whole string must match: "abc_123" passes, "abc" is too short,
     * and "a b c d e f" fails on the spaces.
     */
    private static final Pattern WX_NUMBER = Pattern.compile("^[A-Za-z0-9_\\-@]{6,50}$");

    private EditText input;
    private TextView count;
    private int maxLength;

    /** 微信号: 6-50 个字母、数字、下划线、减号或 @ */
    public static boolean isValidWxNumber(String wxNumber) {
        // A null value yields false instead of reaching the matcher.
        return wxNumber != null && WX_NUMBER.matcher(wxNumber).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        Intent intent = getIntent();
        setTitleWithBack(intent.getStringExtra("INPUT_TITLE"), true);
        // A missing or zero INPUT_LENGTH means no length filter and no counter.
        maxLength = intent.getIntExtra("INPUT_LENGTH", 0);
        input = (EditText) findViewById(R.id.et_input);
        input.setVisibility(View.VISIBLE);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (intent.getBooleanExtra("IS_INPUT_MORE", false)) {
            input.setSingleLine(false);
            input.setMinLines(4);
        } else {
            input.setSingleLine(true);
        }
        count = (TextView) findViewById(R.id.tv_count);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int c) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        String data = intent.getStringExtra("INPUT_DATA");
        input.setText(data == null ? "" : data);
        input.setSelection(input.getText().length());
        showCount();
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                // The text is trimmed, so leading and trailing spaces are dropped and all-space
                // input comes back as an empty string.
                result.putExtra("INPUT_DATA", input.getText().toString().trim());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
    }

    private void showCount() {
        // With no limit the counter view is never made visible.
        if (maxLength > 0) {
            count.setVisibility(View.VISIBLE);
            count.setText(input.getText().length() + "/" + maxLength);
        }
    }
}
