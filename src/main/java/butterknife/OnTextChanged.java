package butterknife;

import butterknife.internal.ListenerClass;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a method to the text change callbacks of a text field.
 */
@ListenerClass
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnTextChanged {
  /** Text change callbacks a method can be bound to. */
  enum Callback {
    TEXT_CHANGED,

    BEFORE_TEXT_CHANGED,

    AFTER_TEXT_CHANGED,
  }
}
