package com.mellevio.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Provides generator-style functionality (see Python generator functions) by forcing sub-classes
 * to provide method generateNext.
 *
 * Also provides access to an Iterator through iterator().
 */
public abstract class Generator<T> implements Iterable<T> {

    /**
     * This state lives on the Generator, so every iterator() call shares it: a second iterator
     * resumes where the first stopped.
     */
    private boolean needToGenerate = true;
    private T next;
    private boolean exhausted = false;

    /**
     * Sub-class must implement this method that can be used to generate elements on-demand.
     * Throwing NoSuchElementException signals the end of the elements.
     */
    protected abstract T generateNext();

    public Iterator<T> iterator() {
        return new Iterator<T>() {

            @Override
            public boolean hasNext() {
                if (exhausted) {
                    return false;
                }

                // Caches one element, so repeated hasNext() calls never generate twice.
                if (needToGenerate) {
                    try {
                        next = generateNext();
                    } catch (NoSuchElementException e) {
                        // Exhaustion is sticky: generateNext is not called again afterwards.
                        exhausted = true;
                        return false;
                    }
                    needToGenerate = false;
                }
                return true;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Marks the cached element consumed so the next hasNext() generates a fresh one.
                needToGenerate = true;
                return next;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
