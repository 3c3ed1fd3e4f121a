package com.zaldaza.lib.misc;

/**
 * A reference that is read when needed.
 */
public interface Ref<T> {

    T get();
}
