/*
 * Puts the app's static state back between starts in one JVM. On the first onCreate it scans the
 * compiled classes under target/classes for each listed package folder and loads each class with
 * the app's class loader. It then records every static field that is neither final nor synthetic,
 * with a snapshot of its value. On each later onCreate it writes those snapshots back before
 * App.onCreate runs. The snapshot map lives in the static field initial, and TestApp itself is
 * skipped by the scan.
 */
package com.zennevo.play.app;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The application under the host (robolectric.properties): each start is a new process on a phone,
 * but one JVM runs every test here, so the static state of the app and its stand-ins is put back
 * to what it was at the first start before App.onCreate runs again.
 */
public class TestApp extends App {
    private static final String[] PACKAGES = {"com/zennevo/play", "io/rong", "cn/jpush", "org/jay", "com/zhihu",
            "com/qiniu", "com/yalantis", "top/zibin", "com/danikula", "com/aspsine", "com/flyco", "net/lucode"};
    /**
     * Null until the first onCreate; after that it maps each recorded field to its value at that
     * first start.
     */
    private static Map<Field, Object> initial;

    @Override
    public void onCreate() {
        if (initial == null) {
            initial = new HashMap<>();
            for (Field f : staticFields()) initial.put(f, copy(get(f)));
        } else {
            initial.forEach((f, v) -> {
                Object now = get(f);
                // Collections and maps are cleared and refilled in place, so objects that kept a
                // reference to the live instance also see the restored contents.
                if (now instanceof Collection && v instanceof Collection) {
                    ((Collection<Object>) now).clear();
                    ((Collection<Object>) now).addAll((Collection<Object>) v);
                } else if (now instanceof Map && v instanceof Map) {
                    ((Map<Object, Object>) now).clear();
                    ((Map<Object, Object>) now).putAll((Map<Object, Object>) v);
                } else {
                    try {
                        // Works on private fields because collect made every recorded field
                        // accessible.
                        f.set(null, v);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        // Runs after the restore, so App.onCreate always starts from the state of the first start.
        super.onCreate();
    }

    /**
     * Lists and maps are shallow-copied so that later changes to the live instance do not alter
     * the snapshot; any other value is kept as the same reference.
     */
    private static Object copy(Object v) {
        if (v instanceof List) return new ArrayList<>((List<?>) v);
        if (v instanceof Map) return new HashMap<>((Map<?, ?>) v);
        return v;
    }

    private static Object get(Field f) {
        try {
            return f.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The path is resolved against the working directory; a package with no folder there adds
     * nothing.
     */
    private List<Field> staticFields() {
        List<Field> fields = new ArrayList<>();
        for (String pkg : PACKAGES) {
            Path root = Paths.get("target/classes");
            if (!Files.isDirectory(root.resolve(pkg))) continue;
            try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                // A path such as com/zennevo/play/ui/Main$1.class becomes
                // com.zennevo.play.ui.Main$1, a name Class.forName accepts; databinding classes
                // and R classes are left out.
                files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                        .filter(n -> !n.contains("/databinding/") && !n.matches(".*/R(\\$.*)?\\.class"))
                        .forEach(n -> collect(n.replace(File.separatorChar, '.').replaceAll("\\.class$", ""), fields));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    private void collect(String name, List<Field> into) {
        try {
            // Passing true runs static initializers first, so the snapshot holds initialized
            // values.
            Class<?> c = Class.forName(name, true, getClassLoader());
            if (c == TestApp.class) return;
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Static finals are left out because Field.set cannot reassign them.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    into.add(f);
                }
            }
        } catch (Throwable ignored) {
            // a class that can't be loaded here has no state to put back
        }
    }
}
