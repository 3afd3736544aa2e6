/*
 * Keeps an editable copy of the signed-in user's wanted positions in positions and rebuilds the
 * list from it through showPositions after every change. The copy starts from the stored user,
 * grows from the picker result in onActivityResult, and shrinks when a row is tapped. The save
 * callback writes it back to the stored user only when the server answers code 0.
 */
package com.mitera.directhires.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.account.BroadcastManager;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.BaseResponse;
import com.mitera.directhires.module.login.entity.UserBean;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.entity.UserUpdateResponse;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import net.callback.ApiCallback;

import java.util.ArrayList;

/**
 * 求职意向 (extra from): 登录求职者想做的职位. "添加求职意向" 打开职位类型选择 (RESULT_LEVEL), 点一行去掉它;
 * "确定" 保存 (wantUserPosition: 职位 code, 逗号分隔), 广播 action.type.iwant 并交回 RESULT_OK
 */
public class IWantAct extends BaseActivity {

    /**
     * Source of truth for the screen: the adapter holds only display names, rebuilt from this list
     * in the same order.
     */
    private final ArrayList<LevelBean> positions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_simple);
        setTitleWithBack("求职意向", true);
        // May be null. Then the list starts empty, and after a successful save the server is
        // updated but no local user is.
        final UserBean user = UserBean.getLoginUser(LoginManager.getUid());
        if (user != null && user.userGeek != null && user.userGeek.wantUserPosition != null) {
            positions.addAll(user.userGeek.wantUserPosition);
        }
        // Backed by a fresh mutable list so the clear and add calls in showPositions work.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.lv_list);
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list adds no header rows and shows positions in order, so the tapped row
                // index is the index into positions.
                positions.remove(position);
                showPositions();
            }
        });
        findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IWantAct.this, PositionSelecteNewAct.class);
                intent.putExtra("EDIT_TITLE", "求职意向");
                // Request code 1 is the one onActivityResult accepts.
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder codes = new StringBuilder();
                for (LevelBean level : positions) {
                    // A comma goes only between codes. For example, codes "101" and "102" give
                    // "101,102", and an empty list sends "".
                    codes.append(codes.length() == 0 ? "" : ",").append(level.code);
                }
                Params params = new Params();
                params.put("wantUserPosition", codes.toString());
                // On a non-zero code the message is shown and the screen stays open with the edits
                // kept. On 0 the user gets its own copy of the list, is saved, and the broadcast
                // and RESULT_OK follow.
                RegistSaveApi.create(new ApiCallback<UserUpdateResponse>() {
                    @Override
                    public void onComplete(BaseResponse<UserUpdateResponse> response) {
                        if (response.code != 0) {
                            T.sl(response.mMessage);
                            return;
                        }
                        if (user != null && user.userGeek != null) {
                            user.userGeek.wantUserPosition = new ArrayList<>(positions);
                            user.save();
                        }
                        BroadcastManager.getInstance().sendBroadcast(IWantAct.this, new Intent("com.mitera.directhires.action.type.iwant"));
                        setResult(RESULT_OK);
                        finish();
                    }
                }).submit(params, 0);
            }
        });
        // Fills the list and the count text from the positions loaded above.
        showPositions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request code 1, RESULT_OK and a LevelBean extra. Nothing checks for duplicates, so
        // picking a position already listed adds a second row.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("RESULT_LEVEL") instanceof LevelBean) {
            positions.add((LevelBean) data.getSerializableExtra("RESULT_LEVEL"));
            showPositions();
        }
    }

    private void showPositions() {
        // Rebuilds the whole list each time, then updates the header text with the current count,
        // such as 已选 2 个 for two positions.
        adapter.clear();
        for (LevelBean level : positions) {
            adapter.add(level.name);
        }
        ((TextView) findViewById(R.id.tv_content)).setText("添加求职意向 (已选 " + positions.size() + " 个, 点一行去掉)");
    }
}
