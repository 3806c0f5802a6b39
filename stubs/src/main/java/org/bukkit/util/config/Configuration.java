// Stand-in for the game server's YAML Configuration (Bukkit, not served), on SnakeYAML: top-level keys of one file.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps one YAML file in a map that load replaces and save writes.
 */
public class Configuration {
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<>();

	public Configuration(File file) {
		this.file = file;
	}

	/** Reads the file; a missing or unreadable file leaves no properties. */
	public void load() {
		try (Reader in = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(in);
			root = read == null ? new LinkedHashMap<>() : read;
		} catch (IOException e) {
			root = new LinkedHashMap<>();
		}
	}

	public boolean save() {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * One key here, unlike Bukkit, which follows dotted paths into nested maps.
	 */
	public Object getProperty(String path) {
		return root.get(path);
	}

	public void setProperty(String path, Object value) {
		root.put(path, value);
	}

	public boolean getBoolean(String path, boolean def) {
		return getProperty(path) instanceof Boolean value ? value : def;
	}

	public double getDouble(String path, double def) {
		return getProperty(path) instanceof Number value ? value.doubleValue() : def;
	}
}
