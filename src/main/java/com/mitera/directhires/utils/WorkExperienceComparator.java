package com.mitera.directhires.utils;

public class WorkExperienceComparator {
}
