/*
 * Yes-or-no test applied to a single chat voice message bean.
 */
package com.mitera.directhires.module.contacts.voice;

import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;

public interface ChatSoundFilter {
    boolean accept(ChatSoundBean soundBean);
}
