/*
 * Starts a top card for a job in one of two ways. When a card id above zero is given, the card is
 * spent through a POST request and the outcome comes back through TopCardCallback. Otherwise the
 * pay page opens for the same job and the callback is never used. The model keeps only the
 * Activity it was built with, which serves as the launch context and names the origin page.
 */
package com.mitera.directhires.module.secondemploy.model;

import android.app.Activity;

import com.mitera.directhires.config.ApiUrls;
import com.mitera.directhires.module.main.entity.Job;
import com.mitera.directhires.module.secondemploy.SecondEmployPayAct;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.callback.AbsRequestCallback;
import com.twl.http.client.AbsApiRequest;
import com.twl.http.config.RequestMethod;
import com.twl.http.error.ErrorReason;

/**
 * 二次招聘 (top card): puts a job on top with a card the boss holds, or opens the page that sells one.
 */
public class SecondEmployModel {

    /**
     * Outcome of a card request: onSUCC on success, onERROR with the HTTP layer's failure message;
     * a null callback ignores both.
     */
    public interface TopCardCallback {
        void onSUCC();

        void onERROR(String msg);
    }

    private final Activity activity;

    public SecondEmployModel(Activity activity) {
        this.activity = activity;
    }

    /** With a card (ticketId > 0) uses it on the job; else opens the pay page for the job. */
    public void showSecondEmploy(TopCardCallback callback, Job job, long ticketId, String couponId, int source, String lid) {
        // Zero or a negative id means no card: ticketId 0 opens the pay page, while ticketId 12
        // spends card 12.
        if (ticketId > 0) {
            useTopCard(callback, job, ticketId, couponId, source, lid);
            return;
        }
        // The simple class name of the host activity is passed along as the origin tag.
        SecondEmployPayAct.launch(activity, job, activity.getClass().getSimpleName(), couponId, source, lid);
    }

    /** Uses the card ticketId on the job. */
    public void useTopCard(final TopCardCallback callback, Job job, long ticketId, String couponId, int source, String lid) {
        UseTopCardRequest request = new UseTopCardRequest(new AbsRequestCallback<Object>() {
            @Override
            public void onSuccess(ApiData<Object> data) {
                if (callback != null) {
                    callback.onSUCC();
                }
            }

            @Override
            public void onFailure(ErrorReason reason, ApiData apiData, String errorMessage) {
                if (callback != null) {
                    callback.onERROR(errorMessage);
                }
            }
        });
        // A null job is sent as job id 0 rather than failing here.
        request.jobId = job == null ? 0 : job.jobId;
        request.ticketId = ticketId;
        request.couponId = couponId;
        request.source = source;
        request.lid = lid;
        // Runs asynchronously, so every request field must be set before this call.
        HttpExecutor.execute(request);
    }

    public static class UseTopCardRequest extends AbsApiRequest<Object> {
        public long jobId;
        public long ticketId;
        public String couponId;
        public int source;
        public String lid;

        UseTopCardRequest(AbsRequestCallback<Object> callback) {
            super(callback);
        }

        @Override
        protected String getUrl() {
            return ApiUrls.URL_USE_TOP_CARD;
        }

        @Override
        protected RequestMethod getMethod() {
            return RequestMethod.POST;
        }
    }
}
