/*
 * Location message: latitude and longitude as doubles, a map URL and a location text.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatLocationBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public double latitude;
    public double longitude;
    public String mapUrl;
    public String locationText;
}
