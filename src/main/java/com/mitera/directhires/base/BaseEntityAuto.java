/*
 * Serializable base for stored entities whose long id primary key the database auto-increments.
 */
package com.mitera.directhires.base;

import com.monch.lbase.orm.db.annotation.PrimaryKey;

import java.io.Serializable;

public class BaseEntityAuto implements Serializable {

    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    public long id;
    private static final long serialVersionUID = -1L;

}
