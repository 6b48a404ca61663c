// Stand-in for ARouter's arouter-register build plugin, which a Maven/JVM build lacks: finds the route tables on the class path.
package com.alibaba.android.arouter.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter finds its route tables (classes in com.alibaba.android.arouter.routes, its own and the
 * app's) by reading the APK's dex files, or from the list the register plugin writes at build time.
 * Neither exists on a JVM, so this lists those classes from the class path and stores the list
 * where ARouter's init reads it for an installed version it has seen before.
 */
public final class RouteRegistry {

    private static final String PACKAGE = "com.alibaba.android.arouter.routes";

    private RouteRegistry() {
    }

    public static void register(Context context) {
        Set<String> names = routeClasses(context.getClassLoader());
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit();
        editor.putStringSet("ROUTER_MAP", names);
        editor.putString("LAST_VERSION_NAME", info.versionName);
        editor.putInt("LAST_VERSION_CODE", info.versionCode);
        editor.commit();
    }

    static Set<String> routeClasses(ClassLoader loader) {
        Set<String> names = new HashSet<>();
        String path = PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> roots = loader.getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.endsWith(".class") && entry.indexOf('/', path.length() + 1) < 0) {
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                } else if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        if (n.endsWith(".class")) names.add(PACKAGE + "." + n.substring(0, n.length() - 6));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot list the route tables", e);
        }
        return names;
    }
}
