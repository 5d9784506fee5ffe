package com.dd.doordash.network;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map that keeps every value put under a key, e.g. several "extra" or "expand" query values.
 * get returns the last value put; entrySet lists each put as its own entry in put order, which is
 * what Retrofit's @QueryMap and Gson walk, so a repeated key is sent once per value.
 */
public class MultiMap<K, V> extends java.util.HashMap<K, V> {

    private final List<Map.Entry<K, V>> entries = new ArrayList<>();

    /**
     * Putting a key and value that are already there again changes nothing, so a map that is
     * reused and filled again does not grow.
     */
    @Override
    public V put(K key, V value) {
        Map.Entry<K, V> entry = new AbstractMap.SimpleEntry<>(key, value);
        if (!entries.contains(entry)) {
            entries.add(entry);
        }
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        Iterator<Map.Entry<K, V>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            if (key == null ? entry.getKey() == null : key.equals(entry.getKey())) {
                iterator.remove();
            }
        }
        return super.remove(key);
    }

    @Override
    public void clear() {
        entries.clear();
        super.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new LinkedHashSet<>(entries);
    }
}
