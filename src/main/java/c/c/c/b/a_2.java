/*
 * The subclass supplies a(index), and this class keeps a cursor b between 0 and size a. next reads
 * at b and then advances; previous steps back first and then reads. set, add and remove all throw.
 */
package c.c.c.b;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * List iterator over the indexes 0 to size - 1, starting before position; a(index) gives the
 * element at an index. It can't change the list.
 */
public abstract class a_2<E> extends s0<E> implements ListIterator<E> {

  public final int a;
  /**
   * The cursor: next() reads index b and previous() reads b - 1.
   */
  public int b;

  public a_2(int size, int position) {
    this.a = size;
    this.b = position;
  }

  public abstract E a(int index);

  @Override
  public final boolean hasNext() {
    return b < a;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Post-increment, so it reads the element at the old b and then moves past it.
    return a(b++);
  }

  @Override
  public final int nextIndex() {
    return b;
  }

  @Override
  public final boolean hasPrevious() {
    return b > 0;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // Pre-decrement, so next then previous return the same element. From b = 1, next reads 1 and
    // leaves b = 2, then previous reads 1 again.
    return a(--b);
  }

  @Override
  public final int previousIndex() {
    return b - 1;
  }

  @Override
  @Deprecated
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }
}
