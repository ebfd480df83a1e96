/*
 * Fills the public fields of a subclass that carry ConfigOptions from a YAML file, keyed by each
 * annotation's name. Keys that are absent from the file take the field's current value as their
 * default, and then every marked field is set from the map. A file that did not exist is created
 * from the comments and these values. Any failure is rethrown as InvalidConfigurationException.
 */
package fr.elvatia.prodigyressourcepack.utils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Config {

    /**
     * Runtime retention is what lets load see the annotation through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ConfigOptions {
        String name();
    }

    private File file;
    private List<String> comments;

    public Config(File file, List<String> comments) {
        this.file = file;
        this.comments = comments;
    }

    public void load() throws InvalidConfigurationException {
        try {
            Map<String, Object> values = null;
            if (file.exists()) {
                values = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
            // A missing file, or one holding only comments, gives null here, so every field keeps
            // its default.
            if (values == null) values = new LinkedHashMap<>();
            for (Field field : getClass().getFields()) {
                if (field.isAnnotationPresent(ConfigOptions.class)) {
                    String name = field.getAnnotation(ConfigOptions.class).name();
                    values.putIfAbsent(name, field.get(this));
                    // A YAML value of the wrong type makes set throw, for example text for an int
                    // field.
                    field.set(this, values.get(name));
                }
            }
            //a missing file is written with the comments and the defaults
            if (!file.exists()) {
                DumperOptions options = new DumperOptions();
                options.setWidth(Integer.MAX_VALUE);
                file.getParentFile().mkdirs();
                // Each comment line gets a "# " prefix, and the unlimited width keeps long strings
                // on one line.
                String text = "# " + String.join("\n# ", comments) + "\n" + new Yaml(options).dumpAsMap(values);
                Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new InvalidConfigurationException(e);
        }
    }
}
