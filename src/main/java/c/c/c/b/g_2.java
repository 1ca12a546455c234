/*
 * A static hash helper that matches Set.hashCode, so custom sets hash equal to HashSet.
 */
package c.c.c.b;

import java.util.Set;

/** Set helpers. */
public final class g_2 {

  private g_2() {}

  /** The hash code that Set defines: the sum of its elements' hash codes, null counting 0. */
  public static int a(Set<?> set) {
    int hashCode = 0;
    for (Object element : set) {
      // For example, {"a", null} sums "a".hashCode() and 0.
      hashCode += element != null ? element.hashCode() : 0;
    }
    return hashCode;
  }
}
