/*
 * Keeps a key-to-value map and a value-to-key map, both in insertion order. put updates the two
 * together, so lookups work in both directions.
 */
package cn.galvizo.emim.util;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DuplexMap<K, V> {
    public LinkedHashMap<K, V> map = new LinkedHashMap();
    public LinkedHashMap<V, K> reverseMap = new LinkedHashMap<>();

    public DuplexMap() {
    }

    public Set<Map.Entry<K, V>> entrySet() {
        return this.map.entrySet();
    }

    public V get(String key) {
        return this.map.get(key);
    }

    public K getKey(String value) {
        return this.reverseMap.get(value);
    }

    public void put(K k, V v) {
        this.map.put(k, v);
        // If a value is stored under a second key, reverseMap points to the newer key while map
        // keeps both keys.
        this.reverseMap.put(v, k);
    }

    public Collection<V> values() {
        return this.map.values();
    }
}
