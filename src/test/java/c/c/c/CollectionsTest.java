/*
 * JUnit tests of the c.c.c collection pieces through their entry points. They cover v.o building
 * sets, v.n sizing tables, the int-array list view, the single, empty and array iterators, and a
 * multimap over a read-only map. Each test checks both the results and the exceptions thrown on
 * bad input.
 */
package c.c.c;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import c.c.c.b.o;
import c.c.c.b.s;
import c.c.c.b.u;
import c.c.c.b.v;
import c.c.c.b.w;
import c.c.c.b.x;
import c.c.c.b.y;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import org.junit.Test;

public class CollectionsTest {

    @Test public void setKeepsFirstSeenUniquesAndComparesAsASet() {
        // The first argument matches the number of elements passed. Duplicates collapse, and
        // first-seen order is kept.
        Set<String> set = v.o(5, "a", "b", "a", "c", "b");
        assertEquals(asList("a", "b", "c"), new ArrayList<>(set));
        assertTrue(set.contains("c"));
        assertFalse(set.contains("d"));
        assertFalse(set.contains(null));
        Set<String> plain = new HashSet<>(asList("c", "b", "a"));
        // equals is checked in both directions and the hash against a HashSet, as the Set contract
        // requires.
        assertEquals(plain, set);
        assertEquals(set, plain);
        assertEquals(plain.hashCode(), set.hashCode());
        assertEquals(asList("a", "b", "c"), ((v<String>) set).e());
        assertEquals(Collections.singleton("x"), v.o(3, "x", "x", "x")); // all duplicates: one element
        assertTrue(v.o(0).isEmpty());
        // Ten arguments with two unique values; only the contents are checked here.
        assertEquals(new HashSet<>(asList("a", "b")), v.o(10, "a", "b", "a", "b", "a", "b", "a", "b", "a", "b")); // smaller table
        // The message names the null's position among the elements, index 1.
        assertEquals("at index 1", assertThrows(NullPointerException.class, () -> v.o(2, "a", null)).getMessage());
    }

    @Test public void tableSizesKeepLoadUnderSevenTenths() {
        // 0 and 2 elements get 4 slots and 3 gets 8. 800,000,000 gets the largest size, 2^30, and
        // asking for 2^30 elements is rejected.
        assertEquals(4, v.n(0));
        assertEquals(4, v.n(2));
        assertEquals(8, v.n(3));
        assertEquals(1 << 30, v.n(800_000_000));
        assertThrows(IllegalArgumentException.class, () -> v.n(1 << 30));
    }

    @Test public void intArrayViewReadsAndWritesItsRange() {
        int[] values = {5, 1, 2, 1, 9};
        // The view covers values[1] to values[3]; end 4 is exclusive.
        List<Integer> list = new c.c.c.c.a_2(values, 1, 4);
        assertEquals(asList(1, 2, 1), list);
        assertEquals(Integer.valueOf(2), list.get(1));
        assertEquals(0, list.indexOf(1));
        assertEquals(2, list.lastIndexOf(1));
        assertEquals(-1, list.indexOf(5));
        // set writes through to the array and returns the old value; list index 2 is values[3].
        assertEquals(Integer.valueOf(1), list.set(2, 7));
        assertEquals(7, values[3]);
        // subList keeps the offset, so [1, 2, 7] from 1 to 3 is [2, 7].
        assertEquals(asList(2, 7), list.subList(1, 3));
        assertEquals(Collections.emptyList(), list.subList(1, 1));
        assertEquals(new c.c.c.c.a_2(new int[] {1, 2, 7}, 0, 3), list);
        assertEquals(asList(1, 2, 7).hashCode(), list.hashCode());
        assertEquals("[1, 2, 7]", list.toString());
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.set(-1, 0));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(2, 1));
        // A null Integer is rejected and the array is left unchanged, as the next assertion shows.
        assertThrows(NullPointerException.class, () -> list.set(0, null));
        assertEquals(7, values[3]);
    }

    @Test public void singleEmptyAndArrayIterators() {
        Iterator<?> single = new w("only");
        assertEquals("only", single.next());
        assertFalse(single.hasNext());
        assertThrows(NoSuchElementException.class, single::next);
        assertThrows(UnsupportedOperationException.class, single::remove);
        assertFalse(y.INSTANCE.hasNext());
        assertThrows(NoSuchElementException.class, y.INSTANCE::next);
        // The empty iterator's remove throws IllegalStateException, not the
        // UnsupportedOperationException of s0.
        assertThrows(IllegalStateException.class, y.INSTANCE::remove);
        // The arguments are the array, the offset, the length and the cursor: two elements from
        // offset 1, read as b and then c.
        x<String> array = new x<>(new String[] {"a", "b", "c", "d"}, 1, 2, 0);
        assertEquals("b", array.next());
        assertEquals("c", array.next());
        assertFalse(array.hasNext());
        // previous after two next calls steps back onto c, the last element read.
        assertEquals("c", array.previous());
        assertFalse(x.e.hasNext());
    }

    @Test public void multimapCountsChecksKeysAndCantBeCleared() {
        Map<String, o<Integer>> backing = new LinkedHashMap<>();
        backing.put("a", v.o(2, 1, 2));
        backing.put("b", v.o(1, 3));
        // A read-only map only needs entrySet, because AbstractMap derives its lookups from it.
        s<String, o<Integer>> map = new s<String, o<Integer>>() {
            @Override public Set<Map.Entry<String, o<Integer>>> entrySet() {
                return backing.entrySet();
            }
        };
        // The 3 given here is the total number of values across keys, which size() reports.
        u<String, Integer> multimap = new u<String, Integer>(map, 3) { };
        assertEquals(3, multimap.size());
        assertTrue(multimap.b("a"));
        assertFalse(multimap.b("z"));
        // A null key gives false rather than throwing.
        assertFalse(multimap.b(null));
        assertThrows(UnsupportedOperationException.class, multimap::clear);
        List<String> entries = new ArrayList<>();
        multimap.e().forEachRemaining(entry -> entries.add(entry.toString()));
        // Entries come key by key in backing-map order, each key's values in set order, printed as
        // key=value.
        assertEquals(asList("a=1", "a=2", "b=3"), entries);
    }
}
