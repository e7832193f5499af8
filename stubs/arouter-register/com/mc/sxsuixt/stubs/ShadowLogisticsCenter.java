// Stand-in (Robolectric host) for the arouter-register build plugin: registers the route classes.
package com.mc.sxsuixt.stubs;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the arouter-register build plugin (Robolectric host). A Robolectric shadow that does what the arouter-register Gradle plugin does at build time:
 * it fills LogisticsCenter.loadRouterMap() with register("...") calls for every
 * ARouter$$Root$$*, ARouter$$Providers$$* and ARouter$$Interceptors$$* class - found here by
 * scanning the test classpath instead of dex files. With it, a plain ARouter.init(app) works.
 *
 * Registered for every run with shadows=... in robolectric.properties.
 */
@Implements(value = LogisticsCenter.class, isInAndroidSdk = false)
public class ShadowLogisticsCenter {
    private static final String ROUTES_DIR = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static void loadRouterMap() {
        // As in ARouter's own loadRouterMap, the flag starts false. Each register call sets it
        // true, so init skips its dex scan only when at least one route class is found.
        ReflectionHelpers.setStaticField(LogisticsCenter.class, "registerByPlugin", false);
        for (String className : findRouteClasses(LogisticsCenter.class.getClassLoader())) {
            // private static void register(String className): marks registerByPlugin = true
            ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register",
                    ClassParameter.from(String.class, className));
        }
    }

    static Set<String> findRouteClasses(ClassLoader loader) {
        Set<String> result = new TreeSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(ROUTES_DIR);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] names = new File(url.toURI()).list();
                    if (names != null) for (String n : names) add(result, n);
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(ROUTES_DIR + "/") && n.indexOf('/', ROUTES_DIR.length() + 1) < 0) {
                                add(result, n.substring(ROUTES_DIR.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void add(Set<String> result, String fileName) {
        if (!fileName.endsWith(".class")) return;
        String simple = fileName.substring(0, fileName.length() - ".class".length());
        if (simple.startsWith("ARouter$$Root$$") || simple.startsWith("ARouter$$Providers$$")
                || simple.startsWith("ARouter$$Interceptors$$")) {
            result.add(ROUTES_DIR.replace('/', '.') + "." + simple);
        }
    }
}
