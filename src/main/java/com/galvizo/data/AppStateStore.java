package com.galvizo.data;

/**
 * A piece of app state that can be kept as JSON text under a storage key (PreferenceHelper saves
 * and loads it). Implementors override either getStorageKey/toJson/fromJson or the older names
 * getTypeName/getJsonString/setJsonString, which the first three fall back to. By default the key
 * is the class name, the JSON is an empty object, and reading JSON changes nothing.
 */
public interface AppStateStore {

	default String getStorageKey() {
		return getTypeName();
	}

	default String toJson() {
		return getJsonString();
	}

	default void fromJson(String json) {
		setJsonString(json);
	}

	default String getTypeName() {
		return getClass().getName();
	}

	default String getJsonString() {
		return "{}";
	}

	default void setJsonString(String json) {
	}
}
