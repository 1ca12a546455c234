/*
 * Keeps an outer iterator a over key-to-collection entries and an inner iterator c over the
 * current key's values. next moves to the next key only when c runs out, then pairs the key b with
 * c's next value as an immutable entry.
 */
package c.c.c.b;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Iterates a multimap's key and value pairs, key by key, each key's values in order. */
public final class t<K, V> extends s0<Map.Entry<K, V>> {

  public final Iterator<? extends Map.Entry<K, ? extends Collection<V>>> a;
  public K b;
  /**
   * Starts as the empty iterator y, so the first next() pulls in the first key.
   */
  public Iterator<V> c = (Iterator<V>) (Iterator<?>) y.INSTANCE;

  public t(u<K, V> multimap) {
    this.a = multimap.d.entrySet().iterator();
  }

  @Override
  public boolean hasNext() {
    return c.hasNext() || a.hasNext();
  }

  @Override
  public Map.Entry<K, V> next() {
    if (!c.hasNext()) {
      // Each key needs at least one value, because c.next() is called straight after switching to
      // the new key's collection.
      Map.Entry<K, ? extends Collection<V>> entry = a.next();
      b = entry.getKey();
      c = entry.getValue().iterator();
    }
    return new AbstractMap.SimpleImmutableEntry<>(b, c.next());
  }
}
