package net.api;

/** The chats left for today. */
public class ChatNumResponse {
    public int result;
    public String pack_chat_pic;
}
