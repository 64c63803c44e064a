/*
 * Tests the Iterable view of Generator through Counter, whose generateNext yields 1, 2 and 3 and
 * then throws NoSuchElementException, which the iterator treats as the end.
 */
package com.mellevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class GeneratorTest {

    /** Yields 1, 2, 3, then signals the end; counts its generateNext calls. */
    private static class Counter extends Generator<Integer> {
        int calls = 0;

        @Override
        protected Integer generateNext() {
            // The fourth call throws, so calls reads 4 once the values are exhausted.
            if (++calls > 3) {
                throw new NoSuchElementException();
            }
            return calls;
        }
    }

    @Test
    public void forEachGivesTheValuesInOrder() {
        final List<Integer> values = new ArrayList<>();
        for (int value : new Counter()) {
            values.add(value);
        }
        assertEquals(List.of(1, 2, 3), values);
    }

    @Test
    public void hasNextGeneratesOnceAndExhaustionIsSticky() {
        final Counter generator = new Counter();
        final Iterator<Integer> iterator = generator.iterator();

        assertTrue(iterator.hasNext());
        assertTrue(iterator.hasNext());
        // Two hasNext calls made only one generateNext call, so the value is held until next takes
        // it.
        assertEquals(1, generator.calls);

        iterator.next();
        iterator.next();
        iterator.next();
        assertFalse(iterator.hasNext());
        assertFalse(iterator.hasNext());
        // Exhaustion is remembered: the later hasNext and next calls do not call generateNext
        // again.
        assertEquals(4, generator.calls);
        try {
            iterator.next();
            fail();
        } catch (NoSuchElementException expected) {
            assertEquals(4, generator.calls);
        }
    }

    @Test
    public void secondIteratorResumesWhereTheFirstStopped() {
        final Counter generator = new Counter();
        // Iterators share the generator's state, so a fresh iterator continues with 2 rather than
        // restarting at 1.
        assertEquals(1, (int) generator.iterator().next());
        assertEquals(2, (int) generator.iterator().next());
    }
}
