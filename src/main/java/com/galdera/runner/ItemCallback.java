package com.galdera.runner;

/***********
 * Callback invoked for each item of a CallbackList
 ***********/
public interface ItemCallback {
    /**
     * Called once per item, in the order the items were added.
     */
    void accept(Object value);
}
