/*
 * A singleton set that keeps its element and its hash. contains uses the element's equals, and
 * iteration goes through w over that one element.
 */
package c.c.c.b;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** The set of exactly one element. */
public final class q0<E> extends v<E> {

  public final E d;
  public final int e;

  public q0(E element) {
    // The element must be non-null, since hashCode is called on it here.
    this(element, element.hashCode());
  }

  public q0(E element, int hashCode) {
    this.d = element;
    this.e = hashCode;
  }

  @Override
  public boolean contains(@NullableDecl Object target) {
    // contains(null) is false as long as the element's equals(null) returns false.
    return d.equals(target);
  }

  @Override
  public s0<E> m_3() {
    return new w(d);
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public boolean q() {
    return true;
  }

  @Override
  public int hashCode() {
    return e;
  }
}
