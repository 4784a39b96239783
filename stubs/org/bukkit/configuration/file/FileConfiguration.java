// Stand-in for Bukkit's YAML settings file: values by dotted path, else the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		read(new Yaml().load(defaults), "", this.defaults);
		try (Reader reader = new FileReader(file)) {
			read(new Yaml().load(reader), "", values);
		} catch (IOException missing) {
		}
	}

	private static void read(Object yaml, String path, Map<String, Object> into) {
		if (yaml instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) yaml).entrySet()) {
				read(entry.getValue(), path + entry.getKey() + ".", into);
			}
		} else if (yaml != null) {
			into.put(path.substring(0, path.length() - 1), yaml);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	private Object get(String path) {
		return values.getOrDefault(path, defaults.get(path));
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		// A missing or non-numeric value throws NumberFormatException here, whereas Bukkit returns
		// 0.
		return Double.parseDouble(String.valueOf(get(path)));
	}

	public String getString(String path) {
		// This casts, so a number or boolean value throws here, whereas Bukkit returns its text.
		return (String) get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
