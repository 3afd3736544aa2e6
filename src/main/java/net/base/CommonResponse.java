package net.base;

/** An answer that carries only its result code. */
public class CommonResponse {
    public int code;
}
