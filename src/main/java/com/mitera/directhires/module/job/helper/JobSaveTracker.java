/*
 * Static helpers for refreshing and saving jobs. parseScheme turns a refresh-popup link into a
 * RefreshScheme. The two refreshJob overloads send a SceneRefreshRequest: one passes the raw
 * ApiCallback straight through, the other reduces the reply to its popup info. saveWorkTime and
 * saveJob both go through save, which copies the job's fields plus the given dates into a POST to
 * URL_JOB_SAVE; they differ only in how they report back. onJobSaved records an analytics event.
 */
package com.mitera.directhires.module.job.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.main.entity.JobRes;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.UrlOpener;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;
import com.twl.http.error.ErrorReason;

import net.api.RefreshPopupInfo;
import net.api.RefreshRequest;
import net.api.RefreshResult;
import net.callback.ApiCallback;

import java.util.Map;

/**
 * 职位的保存与刷新: 刷新职位 (带场景), 解析刷新弹窗按钮的链接, 保存兼职的工作时间, 记下职位已保存
 */
public class JobSaveTracker {

    /**
     * 刷新弹窗按钮的链接 shopzp://...?type=动作&scene=场景&param=参数:
     * action 为 refresh / refreshSupplyJob / refreshSupplyPack; scene (即 value) 为刷新的场景; param (即 extra) 为附带的参数
     */
    public static class RefreshScheme {
        public String action;
        public String scene;
        /**
         * value mirrors scene and extra mirrors param. parseScheme fills each pair from the same
         * query value.
         */
        public String value;
        public String param;
        public String extra;
    }

    /**
     * Called once per refresh attempt, on success and on failure alike.
     */
    public interface RefreshListener {
        /** 刷新后要弹的提示; 没有或失败时为 null */
        void onRefreshResult(RefreshPopupInfo info);
    }

    /**
     * Gets true when the save succeeded. Gets false after a failure, once any error text has been
     * shown.
     */
    public interface ResultListener {
        void onResult(boolean success);
    }

    /**
     * Gets the saved job's id. The reply's id is used when it is positive; otherwise the job's own
     * id is used.
     */
    public interface JobSuccessListener {
        void success(long id);
    }

    /** 刷新职位, 带刷新的场景 */
    public static class SceneRefreshRequest extends RefreshRequest {
        /**
         * Set by both refreshJob overloads; the listener overload passes its claimType here.
         */
        public int scene;

        public SceneRefreshRequest(AbsRequestCallback<? super RefreshResult> callback) {
            super(callback);
        }
    }

    /** 保存兼职职位的工作时间 */
    public static class WorkTimeSaveRequest extends AbsApiRequest<JobRes> {
        public long jobId;
        public int kind;
        /**
         * Eight-digit dates come from the caller. The start and end times, the kind and
         * partimeStatus are copied from the Job.
         */
        public int startDate8;
        public int endDate8;
        public int startTime4;
        public int endTime4;
        public int partimeStatus;
        public int postJobTimeType;

        public WorkTimeSaveRequest(AbsRequestCallback<JobRes> callback) {
            super(callback);
        }

        @Override
        protected String getUrl() {
            return ApiUrls.URL_JOB_SAVE;
        }

        @Override
        protected RequestMethod getMethod() {
            return RequestMethod.POST;
        }
    }

    /**
     * Returns null for an empty url or a missing type; otherwise it copies type, scene and param.
     * For example, a query of type=refresh&scene=2 gives action "refresh", scene and value "2",
     * and param and extra null.
     */
    public static RefreshScheme parseScheme(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> params = UrlOpener.parseParams(url);
        if (TextUtils.isEmpty(params.get("type"))) {
            return null;
        }
        RefreshScheme scheme = new RefreshScheme();
        scheme.action = params.get("type");
        scheme.scene = params.get("scene");
        scheme.value = scheme.scene;
        scheme.param = params.get("param");
        scheme.extra = scheme.param;
        return scheme;
    }

    /**
     * Gives exactly the same result as parseScheme.
     */
    public static RefreshScheme parseRefreshScheme(Activity activity, String url) {
        return parseScheme(activity, url);
    }

    /** 刷新职位; 回调的答复是 RefreshResponse */
    @SuppressWarnings("unchecked")
    public static void refreshJob(ApiCallback callback, long jobId, int scene) {
        // The raw callback goes straight to the request, so the caller handles both success and
        // failure itself.
        SceneRefreshRequest request = new SceneRefreshRequest(callback);
        request.jobId = jobId;
        request.scene = scene;
        HttpExecutor.execute(request);
    }

    /** 刷新职位, 把要弹的提示交给 listener */
    public static void refreshJob(final RefreshListener listener, long jobId, int claimType) {
        SceneRefreshRequest request = new SceneRefreshRequest(new AbsRequestCallback<RefreshResult>() {
            @Override
            public void onSuccess(ApiData<RefreshResult> data) {
                // A null reply or body gives null, just as a failure does. The listener therefore
                // gets null both for "no popup" and for errors.
                listener.onRefreshResult(data == null || data.resp == null ? null : data.resp.alertVO);
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // The server's error text is shown only when there is some; the listener is called
                // with null either way.
                if (reason != null && !TextUtils.isEmpty(reason.getErrReason())) {
                    T.ss(reason.getErrReason());
                }
                listener.onRefreshResult(null);
            }
        });
        request.jobId = jobId;
        request.scene = claimType;
        HttpExecutor.execute(request);
    }

    /** 保存兼职的工作时间 (日期 yyyyMMdd) */
    public static void saveWorkTime(Activity activity, Job job, int startDate, int endDate, int postJobTimeType, final ResultListener listener) {
        save(job, startDate, endDate, postJobTimeType, new AbsRequestCallback<JobRes>() {
            @Override
            public void onSuccess(ApiData<JobRes> data) {
                listener.onResult(true);
            }

            @Override
            public void onFailed(ErrorReason reason) {
                toastFailure(reason);
                // Failure shows the error text, then reports false. Success reports true without
                // reading the reply.
                listener.onResult(false);
            }
        });
    }

    /** 保存兼职的工作时间 (日期 yyyyMMdd), 成功时交出职位 id */
    public static void saveJob(Activity activity, final Job job, int startDate, int endDate, int postJobTimeType, final JobSuccessListener listener) {
        save(job, startDate, endDate, postJobTimeType, new AbsRequestCallback<JobRes>() {
            @Override
            public void onSuccess(ApiData<JobRes> data) {
                // Prefers the reply's jobId when it is above zero. For example, job.jobId 0 with a
                // reply jobId of 57 passes 57; a reply jobId of 0 passes job.jobId.
                long id = data != null && data.resp != null && data.resp.jobId > 0 ? data.resp.jobId : job.jobId;
                listener.success(id);
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // On failure the listener is not called; only the error text is shown.
                toastFailure(reason);
            }
        });
    }

    /** 职位保存之后记一笔 */
    public static void onJobSaved(Job job, int type) {
        // A null job records nothing.
        if (job == null) {
            return;
        }
        // Sends the event name plus the job id, kind and type, each as a string.
        AnalyticsUtils.track("job_saved", String.valueOf(job.jobId), String.valueOf(job.kind), String.valueOf(type));
    }

    /**
     * job must not be null, since its id, kind, times and partimeStatus are read directly. The
     * dates and postJobTimeType come from the caller.
     */
    private static void save(Job job, int startDate, int endDate, int postJobTimeType, AbsRequestCallback<JobRes> callback) {
        WorkTimeSaveRequest request = new WorkTimeSaveRequest(callback);
        request.jobId = job.jobId;
        request.kind = job.kind;
        request.startDate8 = startDate;
        request.endDate8 = endDate;
        request.startTime4 = job.startTime4;
        request.endTime4 = job.endTime4;
        request.partimeStatus = job.partimeStatus;
        request.postJobTimeType = postJobTimeType;
        HttpExecutor.execute(request);
    }

    private static void toastFailure(ErrorReason reason) {
        if (reason != null && !TextUtils.isEmpty(reason.getErrReason())) {
            T.ss(reason.getErrReason());
        }
    }
}
