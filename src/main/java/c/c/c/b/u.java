/*
 * Abstract map-backed collection whose size is fixed at construction: a() exposes the map d, b
 * rejects null keys before deferring to the superclass, e() iterates through t, and clear throws
 * UnsupportedOperationException.
 */
package c.c.c.b;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class u<K, V> extends f_2<K, V> implements Serializable {

  public final transient s<K, ? extends o<V>> d;
  /**
   * Stored count that size() returns without walking d, so it has to agree with the contents
   * passed in.
   */
  public final transient int e;

  public u(s<K, ? extends o<V>> map, int size) {
    this.d = map;
    this.e = size;
  }

  @Override
  public Map a() {
    return this.d;
  }

  @Override
  public boolean b(@NullableDecl Object key) {
    return key != null && super.b(key);
  }

  @Override
  public Map<K, Collection<V>> c() {
    throw new AssertionError("should never be called");
  }

  @Override
  @Deprecated
  public void clear() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Set<K> d() {
    throw new AssertionError("unreachable");
  }

  @Override
  public Iterator e() {
    return new t(this);
  }

  @Override
  public int size() {
    return this.e;
  }

  public static class a_2<K, V> {

    public Map<K, Collection<V>> a = new k<>();
  }
}
