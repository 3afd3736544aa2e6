package butterknife;

import butterknife.internal.ListenerClass;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a method to the page change callbacks of a view.
 */
@ListenerClass
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPageChange {
  /** Page change callbacks a method can be bound to. */
  enum Callback {
    PAGE_SELECTED,

    PAGE_SCROLLED,

    PAGE_SCROLL_STATE_CHANGED,
  }
}
