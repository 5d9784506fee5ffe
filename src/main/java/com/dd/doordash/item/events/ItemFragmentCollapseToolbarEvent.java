package com.dd.doordash.item.events;

/**
 * Asks the item screen to collapse its toolbar. It carries no data.
 */
public class ItemFragmentCollapseToolbarEvent {
}
