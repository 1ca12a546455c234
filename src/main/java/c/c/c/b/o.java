package c.c.c.b;

import java.io.Serializable;
import java.util.AbstractCollection;

/** A collection that can't be changed: the mutators of AbstractCollection throw. */
public abstract class o<E> extends AbstractCollection<E> implements Serializable {

  /** An iterator that can't remove. */
  public abstract s0<E> m_3();

  /** The elements as a list, in iteration order. */
  public abstract q<E> e();
}
