/*
 * A fixed-size list view over an array, with a_2.c checking bounds on every get. set and add fall
 * back to AbstractList, which throws UnsupportedOperationException.
 */
package c.c.c.b;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A list over an array that can't be changed. */
public final class q<E> extends AbstractList<E> implements RandomAccess {

  public final Object[] a;

  private q(Object[] elements) {
    this.a = elements;
  }

  /** Wraps elements, which the caller no longer changes. */
  public static <E> q<E> n(Object[] elements) {
    return new q<>(elements);
  }

  @Override
  public E get(int index) {
    // For example, get(3) on three elements throws IndexOutOfBoundsException naming 3 and the
    // size.
    return (E) a[c.c.b.d.a_2.c(index, a.length)];
  }

  @Override
  public int size() {
    return a.length;
  }
}
