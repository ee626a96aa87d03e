package com.galvizo.data;

/**
 * A piece of app state that can be kept as JSON text under a storage key. Implementors that keep
 * state override the three methods; the defaults keep nothing: the key is the class name, the
 * JSON is an empty object, and reading JSON changes nothing.
 */
public interface AppStateStore {

	default String getStorageKey() {
		return getClass().getName();
	}

	default String toJson() {
		return "{}";
	}

	default void fromJson(String json) {
	}
}
