package net.api;

/** One evaluation of a chat. */
public class ChatEvaluation {
    public int star;
    public String textEvaluation;
    public int cryptonymState;
}
