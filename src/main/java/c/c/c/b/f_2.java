/*
 * An abstract multimap base whose only concrete logic sends a() to the subclass's c() and answers
 * key membership through that map. Concrete subclasses supply storage, size, clearing and pair
 * iteration.
 */
package c.c.c.b;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** A map from each key to a collection of values, seen through a(), its map of collections. */
public abstract class f_2<K, V> {

  /** The map from each key to its values; by default built by c(). */
  public Map a() {
    return c();
  }

  /** Whether some value is stored under key. */
  public boolean b(@NullableDecl Object key) {
    // A key counts as soon as it has an entry in a()'s map; null handling is whatever that map
    // does.
    return a().containsKey(key);
  }

  public abstract Map<K, Collection<V>> c();

  public abstract void clear();

  /** The keys. */
  public abstract Set<K> d();

  /** An iterator over every key and value pair. */
  public abstract Iterator e();

  /** The number of key and value pairs. */
  public abstract int size();
}
