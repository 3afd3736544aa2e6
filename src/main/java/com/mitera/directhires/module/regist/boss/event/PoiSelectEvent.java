/*
 * Event wrapping one AMap search Tip in a public field.
 */
package com.mitera.directhires.module.regist.boss.event;

import com.amap.api.services.help.Tip;

public class PoiSelectEvent {
    public Tip tip;
}
