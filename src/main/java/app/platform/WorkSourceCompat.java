/*
 * Reaches WorkSource methods by reflection: the static block looks up each method by decoded name
 * once at class load, leaving null for any that is missing or skipped, and the helpers use
 * whichever lookups succeeded. createWorkSource resolves a package's uid and adds it through
 * addUidWithName. isWorkSourceEmpty prefers the internal method and otherwise falls back to
 * getWorkSourceSize.
 */
package app.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.WorkSource;
import android.util.Log;

import com.telnenor.security.StringDecoder;

import java.lang.reflect.Method;

import mitt.JamBank.LogStub;

import app.client2.Preconditions;

import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public class WorkSourceCompat {
    public static final Method addMethod;
    public static final Method addNamedMethod;
    public static final Method sizeMethod;
    public static final Method internalMethod;
    public static final Method intLookupMethod;
    public static final Method namedLookupMethod;
    public static final Method hiddenQueryMethod;
    public static final Method externalClassMethod;

    public static final int myUid;

    static {
        // The same decoded name serves both add lookups; they differ only in parameter types, int
        // versus int plus String.
        String add = StringDecoder.decode("zxs~");

        myUid = android.os.Process.myUid();
        Method method = null;
        // Each lookup swallows its exception, so a missing method leaves its field null instead of
        // failing class initialisation.
        try {
            method = WorkSource.class.getMethod(add, new Class[]{Integer.TYPE});
        } catch (Exception e) {
        }

        addMethod = method;
        Method addNamedMethod2 = null;
        // The named add and named lookup are searched for only when RemoteServiceInterface reports
        // support, so elsewhere they stay null whatever WorkSource offers.
        if (RemoteServiceInterface.supportsNamedWorkSources()) {
            try {
                addNamedMethod2 = WorkSource.class.getMethod(add, new Class[]{Integer.TYPE, String.class});
            } catch (Exception e2) {
            }
        }
        addNamedMethod = addNamedMethod2;
        Method method2 = null;
        try {
            method2 = WorkSource.class.getMethod(StringDecoder.decode("uzv}"), new Class[0]);
        } catch (Exception e4) {
        }

        sizeMethod = method2;
        Method intLookup = null;
        try {
            intLookup = WorkSource.class.getMethod(StringDecoder.decode("x~q"), new Class[]{Integer.TYPE});
        } catch (Exception e5) {
        }

        intLookupMethod = intLookup;
        Method namedLookup = null;
        if (RemoteServiceInterface.supportsNamedWorkSources()) {
            try {
                namedLookup = WorkSource.class.getMethod(StringDecoder.decode("uzv~"), new Class[]{Integer.TYPE});
            } catch (Exception e6) {
            }
        }
        namedLookupMethod = namedLookup;
        Method hiddenQuery = null;
        // The three hidden lookups are gated on supportsHiddenWorkSourceApi; two log their
        // failures, the internal one fails silently.
        if (RemoteServiceInterface.supportsHiddenWorkSourceApi()) {
            try {
                hiddenQuery = WorkSource.class.getMethod(StringDecoder.decode("uzvx"), new Class[0]);
            } catch (Exception e7) {
                LogStub.log(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzvy"), e7);
            }
        }
        hiddenQueryMethod = hiddenQuery;
        Method externalMethod = null;
        if (RemoteServiceInterface.supportsHiddenWorkSourceApi()) {
            try {
                // This lookup targets a class loaded by decoded name rather than WorkSource, for a
                // method taking an int and a String.
                externalMethod = Class.forName(StringDecoder.decode("uzvz")).getMethod(StringDecoder.decode("uzv{"), new Class[]{Integer.TYPE, String.class});
            } catch (Exception e8) {
                LogStub.log(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzvt"), e8);
            }
        }
        externalClassMethod = externalMethod;
        Method _internalMethod = null;
        if (RemoteServiceInterface.supportsHiddenWorkSourceApi()) {
            try {
                _internalMethod = WorkSource.class.getMethod(StringDecoder.decode("uzvu"), new Class[0]);
                _internalMethod.setAccessible(true);
            } catch (Exception e9) {
            }
        }
        internalMethod = _internalMethod;
    }

    /**
     * Prefers the two-argument add, substituting a decoded default name when name is null, and
     * otherwise uses the one-argument add; if neither was found the call does nothing. Invocation
     * failures go to Log.wtf and are not rethrown.
     */
    public static void addUidWithName(WorkSource ws, int uid, String name) {
        if (addNamedMethod != null) {
            if (name == null) {
                name = StringDecoder.decode("z{");
            }
            try {
                addNamedMethod.invoke(ws, new Object[]{Integer.valueOf(uid), name});
            } catch (Exception e) {
                Log.wtf(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzw|"), e);
            }
        } else if (addMethod != null) {
            try {
                addMethod.invoke(ws, new Object[]{Integer.valueOf(uid)});
            } catch (Exception e2) {
                Log.wtf(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzw|"), e2);
            }
        }
    }

    /**
     * Returns null for a null context, package manager or package name, an unknown package, or a
     * null ApplicationInfo, logging the last two; otherwise returns a new WorkSource holding the
     * package's uid.
     */
    public static WorkSource createWorkSource(Context context, String packageName) {
        if (context == null || context.getPackageManager() == null || packageName == null) {
            return null;
        }
        try {
            ApplicationInfo applicationInfo = Wrappers.packageManager(context).getApplicationInfo(packageName, 0);
            if (applicationInfo == null) {
                LogStub.log(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzw}") + packageName);
                return null;
            }
            int uid = applicationInfo.uid;
            WorkSource workSource = new WorkSource();
            addUidWithName(workSource, uid, packageName);
            return workSource;
        } catch (PackageManager.NameNotFoundException e) {
            LogStub.log(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzw~") + packageName);
            return null;
        }
    }

    /**
     * Checks a decoded permission for this app's own package; 0 is the value PackageManager uses
     * for granted, and a null context or package manager gives false.
     */
    public static boolean hasRequiredPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (context.getPackageManager() == null) {
            return false;
        }
        PackageManagerWrapper resolver = Wrappers.packageManager(context);

        String packageName = context.getPackageName();

        return resolver.checkPermission(StringDecoder.decode("z{ux"), packageName) == 0;
    }

    /**
     * Uses the internal method's Boolean result when available; if it is missing or its call
     * fails, a size of 0 decides. Since getWorkSourceSize also returns 0 when it cannot count, an
     * unreadable WorkSource is reported as empty.
     */
    public static boolean isWorkSourceEmpty(WorkSource ws) {
        if (internalMethod != null) {
            try {
                Object result = internalMethod.invoke(ws, new Object[0]);
                Preconditions.checkNotNull(result);
                return (Boolean) result;
            } catch (Exception e) {
                LogStub.log(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzw\u007f"), e);
            }
        }
        return getWorkSourceSize(ws) == 0;
    }

    /**
     * Returns 0 both when the method was not found and when invoking it fails, logging only the
     * failure through Log.wtf.
     */
    public static int getWorkSourceSize(WorkSource ws) {
        if (sizeMethod == null) {
            return 0;
        }
        try {
            Object result = sizeMethod.invoke(ws, new Object[0]);
            Preconditions.checkNotNull(result);
            return (Integer) result;
        } catch (Exception e) {
            Log.wtf(StringDecoder.decode("uzv\u007f"), StringDecoder.decode("uzw|"), e);
            return 0;
        }
    }
}
