/*
 * Precondition helpers that throw the standard exceptions with messages naming the bad values.
 * Several return the checked value, so callers can check inline. V scrambles a hash code before
 * m0.contains masks it to a table slot.
 */
package c.c.b.d;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static argument, index and state checks for the c.c.c collection pieces, and the hash spreading
 * that their open-addressing tables probe with.
 */
public final class a_2 {

  private a_2() {}

  /** Throws IllegalArgumentException with the message when expression is false. */
  public static void b(boolean expression, @NullableDecl Object errorMessage) {
    if (!expression) {
      // String.valueOf turns a null message into the text "null".
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /** Checks that index names an element of a collection of the given size, and returns it. */
  public static int c(int index, int size) {
    // For example, c(3, 3) throws because the valid indexes are 0 to 2. Returning index lets
    // callers write a[c(i, n)], as q.get does.
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
    }
    return index;
  }

  /** Rejects a null element, naming its index. */
  public static Object d(@NullableDecl Object element, int index) {
    if (element == null) {
      throw new NullPointerException("at index " + index);
    }
    return element;
  }

  /** Checks that start and end bound a range within a collection of the given size. */
  public static void h(int start, int end, int size) {
    // end may equal size, and start may equal end for an empty range. h(2, 1, 5) throws because
    // end is below start.
    if (start < 0 || end < start || end > size) {
      throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") not within [0, " + size + "]");
    }
  }

  /** Checks an iterator's remove: false means next() has not been called since the last remove. */
  public static void i(boolean canRemove) {
    if (!canRemove) {
      throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
  }

  /** Spreads the bits of a hash code, so that tables indexed by its low bits probe evenly. */
  public static int V(int hashCode) {
    // Multiplies, rotates left by 15 bits and multiplies again, so differences in the high bits
    // reach the low bits that the mask keeps.
    return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
  }
}
