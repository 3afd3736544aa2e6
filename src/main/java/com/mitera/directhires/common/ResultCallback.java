package com.mitera.directhires.common;

/**
 * 一次查询的结果: 成功 (结果)、失败 (原因), 最后结束
 */
public interface ResultCallback {

    void onSuccess(Object result);

    void onFailed(Object reason);

    void onFinish();
}
