/*
 * The base for the read-only iterators here; subclasses implement only hasNext and next.
 */
package c.c.c.b;

import java.util.Iterator;

/** An iterator that can't remove: remove() always throws. */
public abstract class s0<E> implements Iterator<E> {

  @Override
  @Deprecated
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
