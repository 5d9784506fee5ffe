/*
 * Result with nothing beyond ApiEvent's success flag and error message.
 */
package com.dd.doordash.network.events;

public class FetchedOrderMenuOptionsEvent extends ApiEvent {
}
