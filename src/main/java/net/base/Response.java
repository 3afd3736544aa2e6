package net.base;

/**
 * 接口的回答: resultCode 是结果码 (ResultCode.SuccessValue 为成功), message 是服务器的提示. 具体的回答继承它
 */
public class Response {
    public transient int resultCode;
    public transient String message;
}
