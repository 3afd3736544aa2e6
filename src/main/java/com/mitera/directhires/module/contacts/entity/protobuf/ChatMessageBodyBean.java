/*
 * Message body: a type, template id, titles and plain text, plus one field per content kind. View
 * holders read the field for their layout, and the button message holders fall back to text when
 * textWithButton or textWithMultiButton is null.
 */
package com.mitera.directhires.module.contacts.entity.protobuf;

import java.io.Serializable;

public class ChatMessageBodyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public int templateId;
    public String title;
    public String headTitle;
    public String text;
    public ChatSoundBean sound;
    public ChatImageBean image;
    public ChatActionBean action;
    public ChatArticleBean article;
    public ChatNotifyBean notify;
    public ChatDialogBean dialog;
    public ChatJobBean job;
    public ChatResumeBean resume;
    public ChatLocationBean location;
    public ChatTextWithButtonBean textWithButton;
    public ChatTextWithMultiButtonBean textWithMultiButton;
}
