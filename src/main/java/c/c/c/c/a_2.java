/*
 * List view over the int range [b, c_4) of a shared array, boxing values to Integer on read.
 * Lookups scan only that range and report positions relative to b, and subList builds another view
 * on the same array, so writes through set show in every view of it.
 */
package c.c.c.c;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class a_2 extends AbstractList implements RandomAccess, Serializable {

  /**
   * Backing array, stored as given and shared with every subList view.
   */
  public final int[] a;
  public final int b;

  // the position behind the last element in the sub array
  public final int c_4;

  public a_2(int[] values, int start, int end) {
    this.a = values;
    this.b = start;
    this.c_4 = end;
  }

  @Override
  public boolean contains(Object target) {
    // Non-Integer targets, null included, are never found.
    if (target instanceof Integer) {
      int value = (Integer) target;
      for (int i = b; i < c_4; i++) {
        if (a[i] == value) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean equals(@NullableDecl Object accessedElement) {
    if (accessedElement == this) {
      return true;
    } else if (accessedElement instanceof a_2) {
      a_2 that = (a_2) accessedElement;
      int size = size();
      if (that.size() != size) {
        return false;
      }
      for (int i = 0; i < size; i++) {
        if (this.a[b + i] != that.a[that.b + i]) {
          return false;
        }
      }
      return true;
    }
    return super.equals(accessedElement);
  }

  @Override
  public Object get(int index) {
    c.c.b.d.a_2.c(index, size());
    return a[b + index];
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = b; i < c_4; i++) {
      // Matches List.hashCode for boxed ints; for [1, 2] this gives 31*(31*1+1)+2 = 994.
      result = 31 * result + a[i];
    }
    return result;
  }

  @Override
  public int indexOf(Object target) {
    if (target instanceof Integer) {
      int value = (Integer) target;
      for (int i = b; i < c_4; i++) {
        if (a[i] == value) {
          // Position is relative to the view: with b at 2 and a match at array index 4, this
          // returns 2.
          return i - b;
        }
      }
    }
    return -1;
  }

  @Override
  public int lastIndexOf(Object target) {
    if (target instanceof Integer) {
      int value = (Integer) target;
      for (int i = c_4 - 1; i >= b; i--) {
        if (a[i] == value) {
          return i - b;
        }
      }
    }
    return -1;
  }

  @Override
  public Object set(int index, Object element) {
    Integer elemint = (Integer) element;
    c.c.b.d.a_2.c(index, size());
    int oldValue = a[b + index];
    // The cast and this null check both run before the write, so a null or non-Integer element
    // leaves the array unchanged.
    Objects.requireNonNull(elemint);
    a[b + index] = elemint;
    return oldValue;
  }

  @Override
  public int size() {
    return c_4 - b;
  }

  @Override
  public List<Integer> subList(int fromIndex, int toIndex) {
    int size = size();
    c.c.b.d.a_2.h(fromIndex, toIndex, size);
    // An empty range returns the shared immutable empty list rather than a view.
    if (fromIndex == toIndex) {
      return Collections.emptyList();
    }
    return new a_2(a, b + fromIndex, b + toIndex);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(size() * 5);
    // The first element goes in before the loop so ", " only separates the later ones.
    builder.append('[').append(a[b]);
    for (int i = b + 1; i < c_4; i++) {
      builder.append(", ").append(a[i]);
    }
    return builder.append(']').toString();
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

}
