/*
 * Serializable holder for a job-posting block notice: a numeric type, a title and message texts, a
 * button label, a leader phone number and a protocol string. Each value is a public field and also
 * has a getter. The getters add no logic, so a field set directly reads back the same through its
 * getter.
 */
package com.mitera.directhires.module.bossAuth.entity;

import java.io.Serializable;

public class BossPostJobInterdictEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String msg;
    public String msgTitle;
    public String subMsg;
    public String buttonName;
    public String lid;
    public String leaderPhone;
    public String protocol;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getLid() {
        return lid;
    }

    public String getLeaderPhone() {
        return leaderPhone;
    }

    public String getProtocol() {
        return protocol;
    }
}
