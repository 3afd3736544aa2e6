package net.base;

/**
 * 请求的结果: 成功时 response 是请求的回答类型, 否则是只有 resultCode 和 message 的 Response
 */
public interface Callback {
    void onComplete(Request<?> request, Response response);
}
