package com.mitera.directhires.base;

/**
 * 自己解析 JSON 的请求回调 (同 RequestCallback): 工作线程里 onParseByChildThread, 主线程里 onComplete / onFaild
 */
public abstract class ParsingRequestCallback extends RequestCallback {
}
