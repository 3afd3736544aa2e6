/*
 * Shows the image at the file path passed in the filePath extra. When the confirm view is tapped,
 * it returns that same path as the filePath extra with RESULT_OK and finishes. Without the extra,
 * no image is set and the returned path is null.
 */
package com.mitera.directhires.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;

import java.io.File;

/**
 * 选好的图片的确认: 带着图片路径 (filePath) 打开, 显示图片; "使用" 把路径交回 (filePath)
 */
public class SelectAlbumActivity extends BaseActivity {

    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_album);
        filePath = getIntent().getStringExtra("filePath");
        if (filePath != null) {
            ((ImageView) findViewById(R.id.iv_image)).setImageURI(Uri.fromFile(new File(filePath)));
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("filePath", filePath);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
