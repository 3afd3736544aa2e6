/*
 * Declares the callback that receives the ChatSoundBean once listening to a voice message
 * completes.
 */
package com.mitera.directhires.module.contacts.voice;

import com.mitera.directhires.module.contacts.entity.protobuf.ChatSoundBean;

/**
 * 语音听取完成回调
 */
public interface ChatSoundCompleteListener {

    void onComplete2(ChatSoundBean soundBean);

}
