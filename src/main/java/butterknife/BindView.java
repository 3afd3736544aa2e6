package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to the view of the given id. This project's copy: the recovered classes use it bare, with the ids in
 * their checked-in or written {@code $$ViewBinder}.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
  /** View ID to which the field will be bound. */
  int value() default -1;
}
