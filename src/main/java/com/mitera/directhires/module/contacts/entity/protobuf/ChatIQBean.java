/*
 * IQ record with an id, a query string and a string-to-string params map.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;
import java.util.Map;

public class ChatIQBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String query;
    public Map<String, String> params;
}
