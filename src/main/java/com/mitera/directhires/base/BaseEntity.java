/*
 * Serializable base for stored entities whose long id primary key the code assigns itself.
 */
package com.mitera.directhires.base;

import com.monch.lbase.orm.db.annotation.PrimaryKey;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    @PrimaryKey(PrimaryKey.AssignType.BY_MYSELF)
    public long id;
    private static final long serialVersionUID = -1L;

}
