/*
 * Carries one url string, which is read through getUrl or the public field.
 */
package com.mitera.directhires.module.credit.event;

public class CreditTaskEvent {
    public String url;

    public String getUrl() {
        return url;
    }
}
