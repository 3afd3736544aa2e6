package net.api;

/** How many geeks a boss has invited. */
public class InviteInfoBean {
    public int totalInvited;
}
