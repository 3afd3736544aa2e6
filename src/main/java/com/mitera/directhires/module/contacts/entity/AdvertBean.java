package com.mitera.directhires.module.contacts.entity;

import com.mitera.directhires.base.BaseEntityAuto;

/**
 * The advert of the message list's carousel, as AdvertStore keeps it: where it links and its picture.
 */
public class AdvertBean extends BaseEntityAuto {
    public String url;
    public String img;
}
