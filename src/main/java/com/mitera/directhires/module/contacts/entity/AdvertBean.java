package com.mitera.directhires.module.contacts.entity;

import com.mitera.directhires.base.BaseEntityAuto;

public class AdvertBean extends BaseEntityAuto {
}
