/*
 * Serializable holder of three lists of image strings, followImgs, viewImgs and newImgs, with no
 * logic.
 */
package com.mitera.directhires.module.main.entity;

import java.io.Serializable;
import java.util.List;

public class NoticeCount implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<String> followImgs;
    public List<String> viewImgs;
    public List<String> newImgs;
}
