/*
 * EventBus payload shared by the filter panels; action 3 is a confirmed boss filter, action 1
 * closes that panel, and -1 in salaryCode or sortType means unchanged.
 */
package com.mitera.directhires.module.main.fragment.geek.parttimejob.event;

public class FilterChangeEvent {
    public int action;
    public int salaryCode;
    public int sortType;
    public int gender;
    public int workExp;
    public int ageRange;
    public String salaryText;
    public String sortText;
    public String ageText;
    public String genderText;
    public String workExpText;
}
