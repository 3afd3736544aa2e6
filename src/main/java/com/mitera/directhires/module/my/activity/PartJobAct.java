/*
 * Lets a user pick a part-time job type from a grid filled from the cached part-time job list,
 * then asks the server for that type's level details through a LevelRequest. Callers launch it
 * through start, which writes the extras that readIntentExtras reads back in onCreate. A tag
 * chosen in a dialog goes through selectLevel to requestLevel, and typed text from the input
 * dialog is posted as a job name. The EventBus registration lives from onCreate to onDestroy; a
 * PartJobSelectFinishEvent closes the page, and pressing back posts PartJobChangedEvent.
 */
package com.mitera.directhires.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import cn.pedant.SweetAlert.OtherTag;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.common.CommonDataManager;
import com.mitera.directhires.common.dialog.InputDialogListener;
import com.mitera.directhires.common.dialog.OtherTagDialog;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.job.event.PartJobSelectFinishEvent;
import com.mitera.directhires.module.main.fragment.boss.BFindFragment;
import com.mitera.directhires.module.main.fragment.boss.BMyFragment;
import com.mitera.directhires.module.main.fragment.boss.BPrePubFragment;
import com.mitera.directhires.module.my.adapter.PartJobAdapter2;
import com.mitera.directhires.module.my.entity.LevelBean;
import com.mitera.directhires.module.my.event.PartJobChangedEvent;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.net.Params;
import com.monch.lbase.util.SP;
import com.twl.http.HttpExecutor;

import java.util.ArrayList;

import com.mitera.directhires.module.my.api.JobListRequest;
import net.api.LevelRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PartJobAct extends BaseActivity implements OtherTagDialog.OnTagSelectListener, InputDialogListener.InputDialogCallback {

    /**
     * Set in onCreate so the back key can report how many milliseconds the user spent on this
     * page.
     */
    private long startTime;
    GridView gridView;
    String from;
    String ufrom;
    /**
     * Saved to shared preferences under "boss_select_job_index" when a tag is chosen, and
     * PositionSelecteNewAct reads that key to restore its sub-list position for bosses.
     */
    public int selectedJobIndex;
    /**
     * Starts as true and is then overwritten from the intent; when it is false, onCreate skips
     * loading the posted job list.
     */
    private boolean showPostedDialog = true;
    LevelRequest levelRequest;
    JobListRequest jobListRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.act_part_job);
        setTitleWithBack("职位类型", true);
        findView(R.id.title_iv_back).setOnClickListener(new PartJobBackListener(this));
        gridView = (GridView) findViewById(R.id.gv_part_job);

        PartJobAdapter2 adapter = new PartJobAdapter2(this, (ArrayList<LevelBean>) CommonDataManager.getInstance().getPartJobList());
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new GridItemClickListener(this, adapter));

        // Must run before trackSelectShow and the showPostedDialog check, because both depend on
        // values read from the intent.
        readIntentExtras();
        trackSelectShow();
        if (showPostedDialog) {
            loadJobList();
        }
        // Paired with the unregister in onDestroy; without it, onEvent would never receive
        // PartJobSelectFinishEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInputCancel() {

    }

    @Override
    public void onInputConfirm(String content, String modifyTag) {
        // The typed text is sent as "content", and the callback also gets modifyTag and the text
        // so it can act on the response.
        final String url = ApiUrls.URL_JOB_NAME_SUBMIT;
        Params params = new Params();
        params.put("content", content);
        getRequest().post(url, Request.buildPostParams(url, params), new JobNameSubmitCallback(this, modifyTag, content));
    }

    private void readIntentExtras() {
        from = getIntent().getStringExtra("from");
        ufrom = getIntent().getStringExtra("ufrom");
        showPostedDialog = getIntent().getBooleanExtra("isShowPostedPartJobListDialog", true);
    }

    private void loadJobList() {
        jobListRequest =
                new JobListRequest(new PostedJobListCallback(this));
        HttpExecutor.execute(jobListRequest);
    }

    /**
     * Maps the entry source to an analytics label, and the first matching branch wins. For
     * example, BMyFragment.TAG becomes "F3_top", "part_testB" is sent unchanged, and an unknown or
     * null from leaves the label as an empty string.
     */
    private void trackSelectShow() {
        String name = "";
        if (BMyFragment.TAG.equals(from)) {
            name = "F3_top";
        } else if (BossPubPostsAct.TAG.equals(from)) {
            name = "F3_manage";
        } else if (BFindFragment.TAG.equals(from)) {
            name = "F1_top";
        } else if (BPrePubFragment.FROM_TAG.equals(from)) {
            name = "F1_nojob";
        } else if ("geek_detail_popup".equals(from)) {
            name = "geek_detail_popup";
        } else if ("part_popup".equals(from)) {
            name = "part_popup";
        } else if ("part_testA".equals(from)) {
            name = "part_testA";
        } else if ("part_testB".equals(from)) {
            name = "part_testB";
        }

        AnalyticsUtils.track("partjob_select_show", "partjob_type", name);
    }

    /**
     * Each call replaces levelRequest with a new request carrying the numeric code, and
     * PartJobLevelCallback receives the chosen level for use with the response.
     */
    private void requestLevel(long code, LevelBean level) {
        levelRequest =
                new LevelRequest(new PartJobLevelCallback(this, level));
        levelRequest.code = code;
        HttpExecutor.execute(levelRequest);
    }

    private void selectLevel(LevelBean level) {
        // The code must be a decimal number string, because Long.parseLong throws
        // NumberFormatException for anything else, including null.
        requestLevel(Long.parseLong(level.code), level);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends the time since onCreate in milliseconds, so 4.2 seconds on the page is sent as
            // "4200".
            AnalyticsUtils.track("anth_module_jump_time", "partjobtype_select",
                    String.valueOf(System.currentTimeMillis() - startTime));
            PartJobChangedEvent changedEvent = new PartJobChangedEvent();
            EventBus.getDefault().post(changedEvent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTagSelected(OtherTag tag) {
        LevelBean levelBean = new LevelBean();
        levelBean.code = tag.code;
        levelBean.name = tag.name;
        // Only this tag path saves the index; onOtherTagSelected goes straight to selectLevel
        // without storing it.
        SP.get().putInt("boss_select_job_index", selectedJobIndex);
        selectLevel(levelBean);
    }

    @Subscribe
    public void onEvent(PartJobSelectFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onOtherTagSelected(OtherTag tag) {
        LevelBean levelBean = new LevelBean();
        levelBean.code = tag.code;
        levelBean.name = tag.name;

        selectLevel(levelBean);
    }

    /**
     * The request code lets the caller match the result in its onActivityResult, and the extra
     * keys here must match the ones readIntentExtras reads.
     */
    public static void start(int requestCode, Activity activity, String from, String ufrom, boolean isShowPostedDialog) {
        Intent intent = new Intent(activity, PartJobAct.class);
        intent.putExtra("from", from);
        intent.putExtra("ufrom", ufrom);
        intent.putExtra("isShowPostedPartJobListDialog", isShowPostedDialog);
        activity.startActivityForResult(intent, requestCode);
    }
}
