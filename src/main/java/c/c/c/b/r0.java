/*
 * Passes hasNext and next straight to the wrapped iterator; remove throws through s0, so the
 * source can't be changed.
 */
package c.c.c.b;

import java.util.Iterator;

/** Hands out the delegate's elements and can't remove them. */
public class r0<E> extends s0<E> {

  public final Iterator<? extends E> a;

  public r0(Iterator<? extends E> delegate) {
    this.a = delegate;
  }

  @Override
  public boolean hasNext() {
    return a.hasNext();
  }

  @Override
  public E next() {
    return a.next();
  }
}
