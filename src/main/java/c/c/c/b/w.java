/*
 * Iterator over exactly one element: the first next() returns b and sets a, after which hasNext is
 * false and next throws NoSuchElementException.
 */
package c.c.c.b;

import java.util.NoSuchElementException;

public final class w extends s0 {

  public boolean a;
  public final Object b;

  public w(Object element) {
    this.b = element;
  }

  @Override
  public boolean hasNext() {
    return !a;
  }

  @Override
  public Object next() {
    if (a) {
      throw new NoSuchElementException();
    }
    a = true;
    return b;
  }
}
