/*
 * Article card: title, description, photo and link URLs, a template id and the button label, all
 * plain serializable fields.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatArticleBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String description;
    public String photoUrl;
    public String url;
    public int templateId;
    public String buttonText;
}
