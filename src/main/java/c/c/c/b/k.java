package c.c.c.b;

import java.util.LinkedHashMap;

/** A hash map that keeps its keys in insertion order. */
public class k<K, V> extends LinkedHashMap<K, V> {
}
