package com.galdera.runner;

import java.util.ArrayList;
import java.util.List;

class CallbackList {
    private List items = new ArrayList();

    /**
     * Call the callback on all items in the list
     */
    public void dispatch(ItemCallback callback) {
        // Iterates a copy, so a callback may add items without a ConcurrentModificationException;
        // items added during dispatch are only visited on the next dispatch.
        new ArrayList(items).forEach(callback::accept);
    }

    /**
     * Add an item to the list
     */
    public void add(Object item) {
        items.add(item);
    }
}
