/*
 * Declares one generic method that takes a Finder, a target of type T and a source object and
 * returns an Unbinder.
 */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
  Unbinder bind(Finder finder, T target, Object source);
}
