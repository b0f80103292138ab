// Stand-in for the CraftBukkit 1.7.10 server: a configuration kept in a YAML file, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				// A top-level value that is not a map leaves the configuration empty without a
				// message, and comment lines are not read back as the header, unlike Bukkit.
				Object loaded = new Yaml().load(in);
				if (loaded instanceof Map) {
					config.values = keysAsText((Map<?, ?>) loaded);
				}
			} catch (IOException | RuntimeException e) {
				System.out.println("[Server] Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	private static Map<String, Object> keysAsText(Map<?, ?> map) {
		Map<String, Object> copy = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			copy.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? keysAsText((Map<?, ?>) e.getValue()) : e.getValue());
		}
		return copy;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		StringBuilder text = new StringBuilder();
		if (options().header() != null) {
			for (String line : options().header().split("\n")) {
				text.append("# ").append(line).append('\n');
			}
			text.append('\n');
		}
		text.append(new Yaml(dump).dump(toSave()));
		if (file.getAbsoluteFile().getParentFile() != null) {
			file.getAbsoluteFile().getParentFile().mkdirs();
		}
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
