/*
 * Array-backed element source reading c from offset d; e is a shared instance over an empty array.
 */
package c.c.c.b;

public final class x<T> extends a_2<T> {

  public static final a_2<Object> e = new x<>(new Object[0], 0, 0, 0);

  public final T[] c;
  public final int d;

  public x(T[] array, int offset, int size, int length) {
    super(size, length);
    this.c = array;
    this.d = offset;
  }

  @Override
  public T a(int index) {
    // For offset 2, index 1 reads c[3].
    return c[d + index];
  }
}
