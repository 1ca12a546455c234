/*
 * contains hashes the target with a_2.V and probes g from that slot, one slot at a time and
 * wrapped by mask h, until it finds an equal element or an empty slot. Iteration walks d from 0 to
 * f. hashCode returns the precomputed e instead of recomputing it.
 */
package c.c.c.b;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A set of two or more elements, or the empty one (i): the first f elements of d in order, and
 * the open-addressing table g with mask h that v.o filled for lookups.
 */
public final class m0<E> extends v<E> {

  public static final m0<Object> i = new m0<>(new Object[0], 0, null, 0, 0);

  public final Object[] d;
  public final int e;
  public final Object[] g;
  public final int h;
  public final int f;

  public m0(Object[] elements, int hashCode, Object[] table, int mask, int size) {
    this.d = elements;
    this.e = hashCode;
    this.g = table;
    this.h = mask;
    this.f = size;
  }

  @Override
  public boolean contains(@NullableDecl Object target) {
    // Null is never found, and the empty set i has no table to probe.
    if (target == null || g == null) {
      return false;
    }
    // The loop ends only at a match or a null slot, so g must always keep at least one empty slot.
    for (int j = c.c.b.d.a_2.V(target.hashCode()); ; j++) {
      Object value = g[j & h];
      if (value == null) {
        return false;
      } else if (value.equals(target)) {
        return true;
      }
    }
  }

  @Override
  public s0<E> m_3() {
    // Only the first f slots of d are iterated, so d may be longer than the set.
    return new x<>((E[]) d, 0, f, 0);
  }

  @Override
  public int size() {
    return f;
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
