// Stand-in for the QQ open SDK (com.tencent.tauth, not served): the error a QQ sign-in or share reports.
package com.tencent.tauth;

public class UiError {
    /**
     * Only errorMessage here; the QQ SDK's UiError also has errorCode and errorDetail.
     */
    public String errorMessage;
}
