package c.c.c.b;

import com.google.errorprone.annotations.concurrent.LazyInit;
import com.google.j2objc.annotations.RetainedWith;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class v<E> extends o<E> implements Set<E> {

    public static final int c_4;

    // Cached result of e()
    @LazyInit
    @NullableDecl
    @RetainedWith
    public transient q<E> b;

    static {
        c_4 = 0;
    }

    /**
     * Returns an array size suitable for the backing array of a hash table that uses open
     * addressing with linear probing in its implementation. The returned size is the smallest power
     * of two that can hold setSize elements with a load factor of 0.7.
     */
    public static int n(int setSize) {
        int size = Math.max(setSize, 2);
        // Correct the size for open addressing to match desired load factor.
        if (size < 751619276) {
            // Round up to the next highest power of 2.
            int tableSize = Integer.highestOneBit(size - 1) << 1;
            // Doubles until 70% of the table reaches size. For example, 3 rounds up to 4, but 4 *
            // 0.7 = 2.8 < 3, so it returns 8. Even sizes 0 to 2 get 4 slots.
            while (tableSize * 0.7 < size) {
                tableSize <<= 1;
            }
            return tableSize;
        }

        // The table can't be completely full or we'll get infinite reprobes
        c.c.b.d.a_2.b(size < 1073741824, "collection too large");
        // At or above the threshold every size shares this one table size. The condition just
        // before it requires size to stay below it, so at least one slot stays empty.
        return 1073741824;
    }

    /**
     * Builds a set from the first count entries of elements, dropping duplicates. It rewrites
     * elements in place: unique values are packed to the front in first-seen order and the rest
     * are nulled. Counts of 0 and 1 return dedicated forms.
     */
    public static <E> v<E> o(int count, Object... elements) {
        switch (count) {
            case 0:
                return (v<E>) m0.i;
            case 1:
                Object element = elements[0];
                return (v<E>) new q0<>(element);
            default:
                // continue below to handle the general case
        }
        int tableSize = n(count);
        Object[] table = new Object[tableSize];
        int mask = tableSize - 1;
        int hashCode = 0;
        int uniques = 0;
        for (int i = 0; i < count; i++) {
            Object element = elements[i];
            c.c.b.d.a_2.d(element, i);
            int hash = element.hashCode();
            // Linear probing starts at the slot from V(hash) and walks forward, wrapping through
            // mask, until it finds an empty slot or an equal element.
            for (int j = c.c.b.d.a_2.V(hash); ; j++) {
                int index = j & mask;
                Object value = table[index];
                if (value == null) {
                    // Came to an empty slot.  Put the element here.
                    elements[uniques++] = element;
                    table[index] = element;
                    // Sums the hashes of unique elements only, so duplicates don't change the
                    // set's hash.
                    hashCode += hash;
                    break;
                } else if (value.equals(element)) {
                    break;
                }
            }
        }
        // Nulls the tail so dropped duplicates aren't kept reachable through elements.
        Arrays.fill(elements, uniques, count, null);
        if (uniques == 1) {
            // There is only one element or elements are all duplicates
            Object element = elements[0];
            return (v<E>) new q0<>(element, hashCode);
        } else if (n(uniques) < tableSize / 2) {
            // we dropped more than half the elements, so retry with a smaller table
            return o(uniques, elements);
        } else {
            // Trims only when uniques is below three quarters of the length. For length 8, 6 or
            // more uniques keep the array and 5 or fewer copy it.
            Object[] uniqueElements = (uniques < (elements.length >> 1) + (elements.length >> 2)) ?
                    Arrays.copyOf(elements, uniques) :
                    elements;
            // Hands over the filled table and mask, so lookups reuse this probe layout.
            return new m0<E>(uniqueElements, hashCode, table, mask, uniques);
        }
    }

    @Override
    public q<E> e() {
        q<E> result = b;
        // Built on first use and cached in b. Concurrent first calls may each build one, and
        // either may end up kept.
        return (result == null) ? (b = p()) : result;
    }

    public q<E> p() {
        return q.n(toArray());
    }

    /**
     * equals uses hash codes as an early mismatch test only when both sets return true here; this
     * default opts out.
     */
    public boolean q() {
        return false;
    }

    @Override
    public Iterator iterator() {
        return m_3();
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        } else if ((object instanceof v)
                && q()
                && ((v<?>) object).q()
                && hashCode() != object.hashCode()) {
            return false;
        }

        if (object instanceof Set) {
            Set<?> other = (Set<?>) object;
            try {
                // Sizes are compared first. If containsAll throws on the other set's element
                // types, the sets count as unequal.
                return size() == other.size() && containsAll(other);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return g_2.a(this);
    }
}
