/*
 * Holder for one public, mutable FilerBaseEntity reference, with no behaviour.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.event;

import com.mitera.directhires.module.main.fragment.geek.parttimejob.entity.FilerBaseEntity;

public class FilterSelectedEvent {
    public FilerBaseEntity entity;
}
