/*
 * Plain mutable holder with a skipped flag, two int codes and four names; it has no behaviour of
 * its own.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.event;

public class FilterSelectEvent {
    public boolean skipped;
    public int payType;
    public int sortType;
    public String areaName;
    public String districtName;
    public String salaryName;
    public String sortName;
}
