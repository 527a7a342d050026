/*
 * Loads classes from a dex path with child-first lookup: names starting with either of two
 * prefixes take the usual parent-first route, and every other name is searched in this loader's
 * own dex entries before falling back to the parent.
 */
package com.huawei.hms.feature.dynamic.e;

import com.telnenor.security.StringDecoder;

import dalvik.system.DexClassLoader;

import mitt.JamBank.LogStub;

public final class FilteringDexClassLoader extends DexClassLoader {
    private static final String logTag = FilteringDexClassLoader.class.getSimpleName();

    public FilteringDexClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    // Classes outside the two delegated prefixes are looked up in this loader first.
    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        if (className.startsWith(StringDecoder.decode("~sw{")) || className.startsWith(StringDecoder.decode("tsq}"))) {
            return super.loadClass(className, resolve);
        }
        try {
            // findClass does not consult the parent, so a class present in both places resolves to
            // this loader's copy.
            return findClass(className);
        } catch (ClassNotFoundException unused) {
            LogStub.log(logTag, StringDecoder.decode("}{zy{") + className);
            return super.loadClass(className, resolve);
        }
    }
}
