/*
 * Sends HTTP requests through an HttpClient bound to one tag, and supplies the shared helpers the
 * callbacks in this package use. Callers build parameters with buildParams or buildPostParams,
 * which add login fields, then device fields, and the signature last, so the signature covers
 * every other text parameter. Callbacks call toJson, fromJson and typeArgument while parsing to
 * turn the body into typed values. parseMessage, checkMessage and checkResult read the server's
 * code and message and toast errors. All requests from one Request share its tag, which cancelAll
 * uses.
 */
package com.mitera.directhires.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mitera.directhires.account.LoginManager;
import com.mitera.directhires.utils.DeviceInfo;
import com.monch.lbase.net.AutoLoginException;
import com.monch.lbase.net.Failed;
import com.monch.lbase.net.HttpClient;
import com.monch.lbase.net.Params;
import com.monch.lbase.net.result.ApiResult;
import com.monch.lbase.util.MD5;
import com.twl.http.callback.AbsRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 应用的请求入口: 给请求加上公共参数和签名, 经 lbase 的 HttpClient 发出; 一个 Request 的请求都带它的 tag,
 * cancelAll(tag) 一起取消. 回调是 lbase 的 RequestCallback (本包的各种回调都是它), 或 twl 的 AbsRequestCallback.
 */
public class Request {

    private static final Gson GSON = new Gson();
    private static final String ERROR_DATA = "数据解析失败";

    private final String tag;
    private final HttpClient client;

    public Request(String tag) {
        this.tag = tag;
        // The client is bound to this tag, so cancelAll() cancels every request this object made.
        this.client = new HttpClient(tag);
    }

    public String getTag() {
        return tag;
    }

    public void get(String url, Params params, com.monch.lbase.net.RequestCallback callback) {
        client.get(url, params, callback);
    }

    public void post(String url, Params params, com.monch.lbase.net.RequestCallback callback) {
        client.post(url, params, callback);
    }

    public <T> void get(String url, Params params, AbsRequestCallback<T> callback) {
        client.get(url, params, callback);
    }

    public <T> void post(String url, Params params, AbsRequestCallback<T> callback) {
        client.post(url, params, callback);
    }

    /**
     * 把 url 的内容存成 destDir/fileName; 回调的解析拿到存下的文件路径
     */
    public void download(String url, String destDir, String fileName, com.monch.lbase.net.RequestCallback callback) {
        client.download(url, destDir, fileName, callback);
    }

    /**
     * Cancels requests under whatever tag is given, not only this object's own.
     */
    public void cancelAll(String tag) {
        HttpClient.cancelAll(tag);
    }

    public void cancelAll() {
        HttpClient.cancelAll(tag);
    }

    // ---------------------------------------------------------------- 参数

    /**
     * 不需要登录的接口: 版本、渠道、设备、时间, 和签名
     */
    public static Params buildBaseParams(String url, Params params) {
        // A null map is replaced by a new one, so callers may pass null and must use the returned
        // map.
        if (params == null) {
            params = new Params();
        }
        params.put("v", DeviceInfo.getAppVersion(App.get()));
        params.put("channel", DeviceInfo.getChannel());
        params.put("model", DeviceInfo.getDeviceModel());
        // The time is in milliseconds since the epoch and is set before signing, so the signature
        // covers it.
        params.put("req_time", String.valueOf(System.currentTimeMillis()));
        // The signature is computed last because any parameter put after it would not be covered.
        params.put("sig", signature(url, params));
        return params;
    }

    /**
     * 登录后的接口: 再加上用户、身份和 token
     */
    public static Params buildCommonParams(String url, Params params) {
        if (params == null) {
            params = new Params();
        }
        Long uid = LoginManager.getUid();
        // A null or negative uid leaves the uid field out.
        if (uid != null && uid >= 0) {
            params.put("uid", String.valueOf(uid));
        }
        // A caller-supplied curidentity is kept; only a missing one is filled in from the current
        // role.
        if (!params.getMap().containsKey("curidentity")) {
            params.put("curidentity", String.valueOf(LoginManager.getRole().get()));
        }
        String token = LoginManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("t", token);
        }
        // Device fields and the signature are added after the login fields, so the signature
        // covers those too.
        return buildBaseParams(url, params);
    }

    /**
     * buildParams and buildPostParams both give exactly what buildCommonParams gives.
     */
    public static Params buildParams(String url, Params params) {
        return buildCommonParams(url, params);
    }

    public static Params buildPostParams(String url, Params params) {
        return buildCommonParams(url, params);
    }

    /**
     * 签名: 接口路径 + 按名排序的文本参数 (name=value) + 用户的 secretKey, 取 MD5
     */
    private static String signature(String url, Params params) {
        StringBuilder sb = new StringBuilder();
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "/";
        }
        sb.append(path);
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Object> e : params.getMap().entrySet()) {
            // Only string and number values are signed; values of other types are left out of the
            // signature.
            if (e.getValue() instanceof CharSequence || e.getValue() instanceof Number) {
                names.add(e.getKey());
            }
        }
        // The sig entry itself is never signed, so a map that already holds one signs the same as
        // without it.
        names.remove("sig");
        // Names are sorted so the result does not depend on the map's iteration order. Pairs are
        // joined with no separator: a=1 and b=x give /api/lista=1b=x after the path.
        Collections.sort(names);
        for (String name : names) {
            sb.append(name).append('=').append(params.getMap().get(name));
        }
        // A null secret key is simply left off the signed text.
        String secretKey = LoginManager.getSecretKey();
        if (secretKey != null) {
            sb.append(secretKey);
        }
        return MD5.convert(sb.toString());
    }

    // ---------------------------------------------------------------- 结果

    /**
     * 服务器的提示: code 不为 0 是出错 (message 是要给用户看的文字)
     */
    public static class RequestMessage {
        public int code;
        public String message;

        public RequestMessage() {
        }

        public RequestMessage(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * 出错时返回服务器的提示, 成功 (code 为 0 或没有 code) 时返回 null
     */
    public static RequestMessage parseMessage(JSONObject json) throws AutoLoginException {
        // A null object, as from a body that is not a JSON object, is reported as a parse failure
        // with code -1.
        if (json == null) {
            return new RequestMessage(-1, ERROR_DATA);
        }
        // A missing code counts as 0, so a response without a code field is treated as success and
        // gives null.
        int code = json.optInt("code", 0);
        if (code == 0) {
            return null;
        }
        return new RequestMessage(code, json.optString("message"));
    }

    public static boolean isSuccess(RequestMessage message) {
        // Treats null as success, matching what parseMessage returns for code 0.
        return message == null || message.code == 0;
    }

    /**
     * 成功返回 true; 出错时把提示 toast 出来, 返回 false
     */
    public static boolean checkMessage(RequestMessage message) {
        if (isSuccess(message)) {
            return true;
        }
        // Only a non-empty message is toasted; false is returned either way.
        if (!TextUtils.isEmpty(message.message)) {
            com.monch.lbase.widget.T.ss(message.message);
        }
        return false;
    }

    public static ApiResult parseApiResult(JSONObject json) throws AutoLoginException {
        ApiResult result = new ApiResult();
        RequestMessage message = parseMessage(json);
        // On success result.message is left unset.
        if (message != null) {
            result.message = new ApiResult.Message(message.code, message.message);
        }
        return result;
    }

    public static boolean checkResult(ApiResult result) {
        // A null result counts as failure and shows no toast.
        if (result == null) {
            return false;
        }
        if (result.isNotError()) {
            return true;
        }
        // Errors go through checkMessage, so a non-empty message is toasted and false is returned.
        return checkMessage(new RequestMessage(result.message.code, result.message.message));
    }

    // ---------------------------------------------------------------- 本包回调用到的解析

    static JSONObject toJson(String body) throws JSONException {
        // Null input gives null, and so does any body that, once trimmed, does not start with {,
        // such as an array or plain text. A body that starts with { but is malformed still throws
        // JSONException.
        if (body == null) {
            return null;
        }
        String text = body.trim();
        if (!text.startsWith("{")) {
            return null;
        }
        return new JSONObject(text);
    }

    /**
     * body (整个响应) 按 type 读出: String 是 body 本身, JSONObject 是它的 JSON, 其余用 Gson
     */
    @SuppressWarnings("unchecked")
    static <T> T fromJson(String body, Type type) throws JSONException {
        // A null type also yields the raw body, so callers with no resolvable type still get the
        // text.
        if (type == null || type == String.class || type == Object.class) {
            return (T) body;
        }
        if (type == JSONObject.class) {
            return (T) toJson(body);
        }
        // A blank body gives null for Gson-parsed types rather than a parse error.
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(new JsonParser().parse(body), type);
        } catch (RuntimeException e) {
            // Gson's runtime errors are rethrown as JSONException carrying the parse-failure text,
            // so callers handle only the checked exception they already declare.
            throw new JSONException(ERROR_DATA + ": " + e.getMessage());
        }
    }

    /**
     * 回调对象 callback 的类 (多为匿名类) 给 base 的第一个类型参数; 给不出时是 String
     */
    static Type typeArgument(Object callback, Class<?> base) {
        Type found = resolve(callback.getClass(), base);
        // Only a concrete class or a parameterized type is accepted. An unresolved type variable,
        // a wildcard or a null result falls back to String, which makes fromJson return the raw
        // body.
        return found instanceof Class || found instanceof ParameterizedType ? found : String.class;
    }

    /**
     * Walks up from cls to the class that directly extends base, takes the argument given there,
     * and on the way back down maps it through each subclass's own type arguments.
     */
    private static Type resolve(Class<?> cls, Class<?> base) {
        // Reaching Object, or null, means base is not an ancestor, so there is no answer.
        if (cls == null || cls == Object.class) {
            return null;
        }
        Class<?> superClass = cls.getSuperclass();
        Type superType = cls.getGenericSuperclass();
        Type inner;
        if (superClass == base) {
            // A raw extends of base, with no type arguments, gives null.
            inner = superType instanceof ParameterizedType
                    ? ((ParameterizedType) superType).getActualTypeArguments()[0] : null;
            return inner;
        }
        inner = resolve(superClass, base);
        // Example: with class A<X> extends BaseCallback<X>, an anonymous new A<Foo>() first gets X
        // from A, then finds X at index 0 of A's parameters and returns Foo from A<Foo>.
        if (inner instanceof TypeVariable && superType instanceof ParameterizedType) {
            TypeVariable<?>[] vars = superClass.getTypeParameters();
            for (int i = 0; i < vars.length; i++) {
                // Type variables are matched by name against the superclass's own parameters.
                if (vars[i].getName().equals(((TypeVariable<?>) inner).getName())) {
                    return ((ParameterizedType) superType).getActualTypeArguments()[i];
                }
            }
        }
        return inner;
    }
}
