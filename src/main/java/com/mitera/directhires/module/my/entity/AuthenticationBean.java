/*
 * Serializable holder of five int status fields; nothing here defines what their values mean.
 */
package com.mitera.directhires.module.my.entity;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int workCertificateStatus;
    public int businessLicenceStatus;
    public int shopStatus;
    public int faceStatus;
    public int finalStoreStatus;
}
