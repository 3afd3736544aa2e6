/*
 * Refreshes locally cached lookup data by downloading each of nine JSON documents from its own
 * ApiUrls endpoint and handing the raw response text to CommonDataManager under a fixed file name.
 * Every update method follows the same path: build a GET Request tagged with this class's simple
 * name, with the common parameters for that URL. Inside the parsing callback it checks the root
 * object and saves only when Request.parseMessage finds no message in it. The methods share no
 * state and need no call order, and each call starts its own independent request.
 */
package com.mitera.directhires.common;

import com.mitera.directhires.base.ParsingRequestCallback;
import com.mitera.directhires.base.Request;
import com.mitera.directhires.config.ApiUrls;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUpdateUtils {

    /**
     * job.json 更新
     */
    public static void updateJobJson() {
        // The same URL is used both as the request target and as input to buildCommonParams, so
        // the parameters are computed for the endpoint being fetched.
        final String url = ApiUrls.URL_JOB;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                // A null root object leaves nothing to inspect, so the callback returns null and
                // nothing is stored.
                if (rootJson == null) {
                    return null;
                }
                // A non-null message from parseMessage is taken as a message instead of data: it
                // is returned with -1 and the cached job.json is left as it was.
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                // The raw response text, not the parsed JSONObject, is stored, so the saved file
                // keeps the server's original text.
                CommonDataManager.getInstance().saveJson("job.json", rawResult);

                // Reached only when parseMessage returned null, so both slots of this array are
                // null.
                return new Object[]{requestMessage, null};
            }

            // Completion and failure handlers are empty; a successful call's only lasting effect
            // is the saved file, and a failed request never calls saveJson, so the previously
            // cached copy stays.
            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * lure.json 更新
     */
    public static void updateLureJson() {
        // Same flow as updateJobJson, against URL_LURE; a message in the response leaves lure.json
        // untouched.
        final String url = ApiUrls.URL_LURE;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                if (rootJson == null) {
                    return null;
                }
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                // -1 in the second slot marks the message case, while the save path below leaves
                // that slot null.
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                CommonDataManager.getInstance().saveJson("lure.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * degree.json 更新
     */
    public static void updateDegreeJson() {
        // Fetches URL_DEGREE and, when the response carries no message, saves its raw text as
        // degree.json.
        final String url = ApiUrls.URL_DEGREE;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                // Returning null here skips both the message check and the save.
                if (rootJson == null) {
                    return null;
                }
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                CommonDataManager.getInstance().saveJson("degree.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * experiencev2.json 更新
     */
    public static void updateExperienceJson() {
        // The endpoint is URL_EXPERIENCE but the cache file is experiencev2.json; each method sets
        // its endpoint and file name independently, so changing one does not change the other.
        final String url = ApiUrls.URL_EXPERIENCE;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                if (rootJson == null) {
                    return null;
                }
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                CommonDataManager.getInstance().saveJson("experiencev2.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * work.json 更新
     */
    public static void updateWorkJson() {
        // Fetches URL_WORK into work.json; every method passes the same simple class name to
        // Request, so all requests from this class share one tag.
        final String url = ApiUrls.URL_WORK;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                if (rootJson == null) {
                    return null;
                }
                // The message check comes before saving, so a reply carrying a message never
                // reaches saveJson for work.json.
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                CommonDataManager.getInstance().saveJson("work.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * partjob.json 更新
     */
    public static void updatePartJobJson() {
        // Fetches URL_PART_JOB into partjob.json in the same parse, check, save order.
        final String url = ApiUrls.URL_PART_JOB;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                if (rootJson == null) {
                    return null;
                }
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                // Each successful call hands the latest response to saveJson again under the same
                // name.
                CommonDataManager.getInstance().saveJson("partjob.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * partjobsalary.json 更新
     */
    public static void updatePartJobSalaryJson() {
        // Fetches URL_PART_JOB_SALARY into partjobsalary.json, kept apart from partjob.json even
        // though their URLs and files are named alike.
        final String url = ApiUrls.URL_PART_JOB_SALARY;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                if (rootJson == null) {
                    return null;
                }
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                CommonDataManager.getInstance().saveJson("partjobsalary.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * findjobtype.json 更新
     */
    public static void updateFindJobTypeJson() {
        // Fetches URL_FIND_JOB_TYPE into findjobtype.json.
        final String url = ApiUrls.URL_FIND_JOB_TYPE;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                if (rootJson == null) {
                    return null;
                }
                // Any JSONException or AutoLoginException from parseMessage is not caught here and
                // propagates out of onParseByChildThread to ParsingRequestCallback.
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                CommonDataManager.getInstance().saveJson("findjobtype.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }

    /**
     * shoptype.json 更新
     */
    public static void updateShopTypeJson() {
        // Fetches URL_SHOP_TYPE into shoptype.json, the last of the nine lookup files refreshed
        // here.
        final String url = ApiUrls.URL_SHOP_TYPE;
        new Request(JsonUpdateUtils.class.getSimpleName()).get(url, Request.buildCommonParams(url, null), new ParsingRequestCallback() {
            @Override
            protected Object[] onParseByChildThread(JSONObject rootJson, String rawResult)
                    throws JSONException, AutoLoginException {
                if (rootJson == null) {
                    return null;
                }
                Request.RequestMessage requestMessage = Request.parseMessage(rootJson);
                if (requestMessage != null) {
                    return new Object[]{requestMessage, -1};
                }

                // Saving happens inside the parsing callback itself, so it does not depend on
                // onComplete, which is empty.
                CommonDataManager.getInstance().saveJson("shoptype.json", rawResult);

                return new Object[]{requestMessage, null};
            }

            @Override
            protected void onComplete(Object... args) {

            }

            @Override
            protected void onFaild(Failed error) {

            }
        });
    }
}
