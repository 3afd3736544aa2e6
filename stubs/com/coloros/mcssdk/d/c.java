// Stand-in for OPPO's push SDK (com.coloros.mcssdk, not served; this is its obfuscated PushCallback).
package com.coloros.mcssdk.d;

import com.coloros.mcssdk.e.e;

import java.util.List;

public interface c {
    /** onRegister */
    void a(int code, String registerId);

    /** onUnRegister */
    void a(int code);

    /** onGetAliases */
    void a(int code, List<e> list);

    /** onGetPushStatus */
    void a(int code, int status);

    /** onGetNotificationStatus */
    void b(int code, int status);

    /** onSetPushTime */
    void b(int code, String result);

    /** onSetAliases */
    void b(int code, List<e> list);

    /** onUnsetAliases */
    void c(int code, List<e> list);

    /** onSetTags */
    void g(int code, List<e> list);

    /** onGetTags */
    void h(int code, List<e> list);

    /** onUnsetTags */
    void i(int code, List<e> list);
}
