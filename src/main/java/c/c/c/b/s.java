package c.c.c.b;

import java.io.Serializable;
import java.util.AbstractMap;

/** A map that can't be changed: the mutators of AbstractMap throw. */
public abstract class s<K, V> extends AbstractMap<K, V> implements Serializable {
}
