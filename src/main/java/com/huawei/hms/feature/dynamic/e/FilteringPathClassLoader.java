/*
 * Child-first PathClassLoader: names with either of two prefixes go parent-first, while all others
 * are tried in this loader's own path and reach the parent only after findClass throws
 * ClassNotFoundException, which is logged.
 */
package com.huawei.hms.feature.dynamic.e;

import com.telnenor.security.StringDecoder;

import dalvik.system.PathClassLoader;

import mitt.JamBank.LogStub;

public final class FilteringPathClassLoader extends PathClassLoader {
    private static final String logTag = FilteringPathClassLoader.class.getSimpleName();

    public FilteringPathClassLoader(String pathList, ClassLoader parent) {
        super(pathList, parent);
    }

    // Classes outside the two delegated prefixes are looked up in this loader first.
    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        if (className.startsWith(StringDecoder.decode("~sw{")) || className.startsWith(StringDecoder.decode("tsq}"))) {
            return super.loadClass(className, resolve);
        }
        try {
            return findClass(className);
        } catch (ClassNotFoundException unused) {
            LogStub.log(logTag, StringDecoder.decode("}{zy{") + className);
            // If the parent also lacks the class, its ClassNotFoundException propagates to the
            // caller.
            return super.loadClass(className, resolve);
        }
    }
}
