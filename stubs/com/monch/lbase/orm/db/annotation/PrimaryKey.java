// Stand-in for the maker's lbase library (com.monch.lbase.orm.db.annotation): marks an entity's key field and
// whether the database assigns it (AUTO_INCREMENT, when the field is 0 at save) or the app does (BY_MYSELF).
package com.monch.lbase.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {

    AssignType value();

    enum AssignType {
        BY_MYSELF,
        AUTO_INCREMENT
    }
}
