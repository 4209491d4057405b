// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML configuration. Paths split on '.', and empty segments are skipped, so ".A.B" is "A.B".
 */
public class FileConfiguration {

	private final Map<String, Object> root;

	public FileConfiguration(InputStream yaml) {
		Map<String, Object> loaded = new Yaml().load(yaml);
		root = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
	}

	/** The value, a section (a map), or null. */
	public Object get(String path) {
		Object node = root;
		for (String key : keys(path)) {
			if (!(node instanceof Map)) {
				return null;
			}
			// A section is a plain Map here, not a ConfigurationSection as in Bukkit.
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/** Any value's text, or null. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** 0 when missing or not a number. */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** A new list of the entries' text, empty when missing. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object entry : (List<?>) value) {
				// Adds every entry's text, even a map's or "null"; Bukkit keeps only strings and
				// primitive wrappers.
				list.add(String.valueOf(entry));
			}
		}
		return list;
	}

	/** Sets the value, creating the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		List<String> keys = keys(path);
		Map<String, Object> section = root;
		for (String key : keys.subList(0, keys.size() - 1)) {
			if (!(section.get(key) instanceof Map)) {
				section.put(key, new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(key);
		}
		String last = keys.get(keys.size() - 1);
		if (value == null) {
			section.remove(last);
		} else {
			section.put(last, value);
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Yaml(options).dump(root, out);
		}
	}

	private static List<String> keys(String path) {
		List<String> keys = new ArrayList<String>();
		for (String key : path.split("\\.")) {
			if (!key.isEmpty()) {
				keys.add(key);
			}
		}
		return keys;
	}
}
