/*
 * Sends two requests about a chat between a boss and a candidate: deliver posts to create the
 * friend link, and check fetches interview details before an invitation is sent. The caller's
 * listener is stored as a plain Object, and each response handler picks what to call with
 * instanceof, so the constructor used decides which results get reported. Parsing runs in
 * onParseByChildThread and passes an Object array to onComplete, where the meaning of each slot
 * depends on its position.
 */
package com.mitera.directhires.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.module.main.entity.Job;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import net.api.InterviewDetailResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 厂长与牛人建立沟通 (deliver: 建立好友关系, 接受投递) 和发面试前的检查 (check: 可发面试的职位, 或进行中的面试)
 */
public class DeliverHelper {

    public interface DeliverCallBack {
        /**
         * Receives the jobId that was passed to deliver, once the friend link succeeds.
         */
        void onDeliverSuccess(long jobId);
    }

    public interface DeliverHelperListener {
        /**
         * From deliver, next is always true and havePopup comes from the response's popup field.
         */
        void deliverSuccess(boolean next, boolean havePopup);
    }

    /**
     * 检查结果: success 为 0 时可以发面试 (jobList 是可选的职位), 为 1 时已有进行中的面试 (interviewContent),
     * 请求失败时为 -1
     */
    public interface Callback {
        void onResult(int success, ArrayList<Job> jobList, InterviewContent interviewContent,
                      InterviewDetailResponse.AppliedInterview appliedInterview);
    }

    private final Activity activity;
    /**
     * Holds whichever of the three callback types was passed in. deliver reports success only to
     * DeliverCallBack or DeliverHelperListener, and check reports only to Callback, so a helper
     * built for one call hears nothing back from the other.
     */
    private final Object listener;

    public DeliverHelper(Activity activity, DeliverCallBack callBack) {
        this.activity = activity;
        this.listener = callBack;
    }

    public DeliverHelper(Activity activity, DeliverHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public DeliverHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.listener = callback;
    }

    /**
     * Each call builds a new Request tagged with the activity's simple class name, or with this
     * class's name when there is no activity.
     */
    private Request request() {
        return new Request(activity == null ? DeliverHelper.class.getSimpleName() : activity.getClass().getSimpleName());
    }

    /**
     * 与牛人 geekUserId 就职位 jobId 建立好友关系
     */
    public void deliver(long geekUserId, Long bossUserId, final long jobId, String lid, int source, String lid2) {
        String url = ApiUrls.CREATE_FRIEND_URL;
        Params params = new Params();
        params.put("friendId", String.valueOf(geekUserId));
        params.put("jobId", String.valueOf(jobId));
        params.put("lid", lid);
        params.put("lid2", lid2);
        params.put("source", String.valueOf(source));
        request().post(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
                // Slot 0 holds the parsed message and slot 1 the popup flag; optBoolean reads a
                // missing popup key as false, and a null json gives null.
                return new Object[]{Request.parseMessage(json), json == null ? null : json.optBoolean("popup")};
            }

            @Override
            protected void onComplete(Object... results) {
                Request.RequestMessage message = (Request.RequestMessage) results[0];
                // A message that fails checkMessage ends the handler here, and no listener is
                // called.
                if (!Request.checkMessage(message)) {
                    return;
                }
                // The instanceof test turns a null slot into false.
                boolean havePopup = results[1] instanceof Boolean && (Boolean) results[1];
                // DeliverCallBack gets only the job id, while DeliverHelperListener gets next =
                // true plus the popup flag.
                if (listener instanceof DeliverCallBack) {
                    ((DeliverCallBack) listener).onDeliverSuccess(jobId);
                } else if (listener instanceof DeliverHelperListener) {
                    ((DeliverHelperListener) listener).deliverSuccess(true, havePopup);
                }
            }

            @Override
            protected void onFaild(Failed failed) {
                // On failure the only effect is a toast with the error text, when there is any; no
                // listener is told.
                if (!TextUtils.isEmpty(failed.error())) {
                    T.ss(failed.error());
                }
            }
        });
    }

    /**
     * 能否与好友 friendId 约面试
     */
    public void check(long friendId, long userId, long jobId, String lid, long interviewId, String extra) {
        String url = ApiUrls.URL_INTERVIEW_DETAIL;
        Params params = new Params();
        params.put("friendId", String.valueOf(friendId));
        params.put("jobId", String.valueOf(jobId));
        params.put("lid", lid);
        params.put("interviewId", String.valueOf(interviewId));
        request().get(url, Request.buildCommonParams(url, params), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject json, String rawString) throws JSONException, AutoLoginException {
                // A non-null message is returned on its own, which gives a one-slot array that
                // onComplete treats as a failure.
                Request.RequestMessage message = Request.parseMessage(json);
                if (message != null) {
                    return new Object[]{message};
                }
                // Each part is read only when its key exists, and JsonParser gives null for empty
                // or malformed JSON instead of throwing.
                JsonParser parser = JsonParser.getInstance();
                InterviewContent interview = json.has("interview")
                        ? parser.fromJson(json.optString("interview"), InterviewContent.class) : null;
                InterviewDetailResponse.AppliedInterview applied = json.has("appliedInterview")
                        ? parser.fromJson(json.optString("appliedInterview"), InterviewDetailResponse.AppliedInterview.class) : null;
                ArrayList<Job> jobs = null;
                if (json.has("jobList")) {
                    // The job list needs a TypeToken to keep its element type, so Gson is called
                    // directly here instead of the Class-based JsonParser.fromJson.
                    jobs = new com.google.gson.Gson().fromJson(json.optString("jobList"),
                            new TypeToken<ArrayList<Job>>() {
                            }.getType());
                }
                // On success slot 0 stays null, and slots 1 to 3 hold the jobs, the interview and
                // the applied interview; onComplete relies on this order.
                return new Object[]{null, jobs, interview, applied};
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onComplete(Object... results) {
                if (!(listener instanceof Callback)) {
                    return;
                }
                // The one-slot error array takes this branch: its message goes to checkMessage,
                // and the caller gets -1 with no data.
                if (results == null || results.length < 4) {
                    Request.checkMessage(results == null ? null : (Request.RequestMessage) results[0]);
                    ((Callback) listener).onResult(-1, null, null, null);
                    return;
                }
                // An interview in progress makes the result 1, otherwise it is 0; the jobs and the
                // applied interview are passed either way and may be null.
                InterviewContent interview = (InterviewContent) results[2];
                ((Callback) listener).onResult(interview != null ? 1 : 0, (ArrayList<Job>) results[1], interview,
                        (InterviewDetailResponse.AppliedInterview) results[3]);
            }

            @Override
            protected void onFaild(Failed failed) {
                // A request failure reports -1 to a Callback.
                if (listener instanceof Callback) {
                    ((Callback) listener).onResult(-1, null, null, null);
                }
            }
        });
    }
}
