// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public record FileConfiguration(Map<String, Object> root) {
	Object get(String path) {
		Object o = root;
		for (String key : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(key) : null;
		return o;
	}
	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
	/**
	 * A path without a dot throws here, unlike Bukkit, which sets a top-level key.
	 */
	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		Map<String, Object> map = root;
		for (String key : path.substring(0, dot).split("\\.")) map = (Map<String, Object>) map.computeIfAbsent(key, k -> new HashMap<>());
		map.compute(path.substring(dot + 1), (k, old) -> value);
	}
}
