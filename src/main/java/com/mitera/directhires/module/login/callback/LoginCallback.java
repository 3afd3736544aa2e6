/*
 * Reports how a login attempt ended: a success flag with a message, or cancellation.
 */
package com.mitera.directhires.module.login.callback;

public interface LoginCallback {

    void onLoginResult(boolean success, String msg);

    void onLoginCancel();
}
