package com.mitera.directhires.common;

public interface ResultCallback {
    void onSuccess(Object o);
}
