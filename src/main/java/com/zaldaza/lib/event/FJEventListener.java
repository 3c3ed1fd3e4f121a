/*
 * Receives events of type E through its single callback.
 */
package com.zaldaza.lib.event;

public interface FJEventListener<E> {

    void fjEvent(E event);
}
