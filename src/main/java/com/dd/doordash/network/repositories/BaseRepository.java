package com.dd.doordash.network.repositories;

/**
 * Base of the repositories over the ConsumerApi services.
 */
public abstract class BaseRepository {
}
