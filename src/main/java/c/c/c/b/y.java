/*
 * Enum singleton iterator over nothing: hasNext is always false and next always throws
 * NoSuchElementException.
 */
package c.c.c.b;

import java.util.Iterator;
import java.util.NoSuchElementException;

public enum y implements Iterator<Object> {
  INSTANCE;

  @Override
  public boolean hasNext() {
    return false;
  }

  @Override
  public Object next() {
    throw new NoSuchElementException();
  }

  @Override
  public void remove() {
    c.c.b.d.a_2.i(false);
  }
}
