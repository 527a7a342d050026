/*
 * Maps interface classes to ModuleEntry factories for each registry. Two static maps hold the
 * shared factories and the eager instances that every registry has in common. register sorts each
 * entry by its shared flag. For eager entries with an implementation, it builds one instance per
 * interface across all registries, preferring a constructor that takes a Context.
 */
package app.registry;

import android.content.Context;

import com.telnenor.security.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ja.ModuleEntry;

import mitt.JamBank.LogStub;

public final class ModuleRegistry {

    public static Map<Class<?>, ModuleEntry> sharedFactories = new HashMap<>();
    public static Map<Class<?>, Object> sharedInstances = new HashMap<>();

    public Map<Class<?>, ModuleEntry> factories = new HashMap<>();
    public Map<Class<?>, Object> instances = new HashMap<>();

    public ModuleRegistry(List<ModuleEntry> entries, Context context) {
        register(entries, context);
    }

    public void register(List<ModuleEntry> entries, Context context) {
        final String tagInfo = StringDecoder.decode("");
        LogStub.log(tagInfo, StringDecoder.decode("uzzz"));
        if (entries == null) {

            return;
        }

        for(ModuleEntry entry: entries){

            // Shared entries keep the first registration for an interface. Non-shared entries
            // overwrite, so the last registration wins.
            if(entry.isShared()) {
                if(!sharedFactories.containsKey(entry.getInterface())) {
                    sharedFactories.put(entry.getInterface(), entry);
                }
            } else {
                factories.put(entry.getInterface(), entry);
            }
            if(entry.isEager()){

                if(entry.getImplementation() != null){
                    // An eager instance already stored by any registry is reused, even when this
                    // entry is not shared. A failed construction stores nothing, so a later
                    // registration tries again.
                    if(sharedInstances.containsKey(entry.getInterface())){
                        continue;
                    }
                    try {
                        Object ii = null;

                        // Prefer a constructor taking a Context, else the no-arg one.
                        Constructor withContext = findConstructor(entry.getImplementation(), Context.class);
                        // The type match is exact, so a constructor declared with a subtype of
                        // Context is not found and the no-arg path is taken. A non-public match
                        // throws IllegalAccessException, which is logged below.
                        if(withContext != null){
                            ii = withContext.newInstance(context);
                        }else{
                            ii = entry.getImplementation().newInstance();
                        }

                        sharedInstances.put(entry.getInterface(), ii);
                    } catch (IllegalAccessException e) {
                        logError(StringDecoder.decode(""), e);
                    } catch (InstantiationException e) {
                        logError(StringDecoder.decode(""), e);
                    } catch (InvocationTargetException e) {
                        // This wraps an exception thrown by the constructor itself. logError
                        // prints its cause, which holds that exception.
                        logError(StringDecoder.decode(""), e);
                    }
                }

            }
        }
        LogStub.log(tagInfo, StringDecoder.decode(""));
    }


    public final void logError(String str, Exception e){
        // Logs the message together with the exception text, then logs the cause's message, or a
        // decoded fallback when there is no cause.
        String msg = StringDecoder.decode("") + str + e.getLocalizedMessage();
        String tag = StringDecoder.decode("");
        LogStub.log(tag,msg);
        String cause = StringDecoder.decode("uzzy") + (e.getCause()!= null? e.getCause().getMessage(): StringDecoder.decode(""));
        LogStub.log(tag,cause);
    }

    // Returns the first declared constructor with the given arity whose last
    // parameter type matches; earlier parameter types are not compared.
    public static Constructor findConstructor(Class<?> clazz, Class<?>... parameterTypes){
        // getDeclaredConstructors includes non-public constructors and returns them in no
        // particular order. When several constructors match, which one is returned is unspecified.
        Constructor[] ctors = clazz.getDeclaredConstructors();
        Constructor ctor = null;
        boolean found = false;
        for(Constructor each : ctors){
            Class<?>[] cptypes = each.getParameterTypes();
            if(cptypes.length != parameterTypes.length){
                continue;
            }
            for(int ix = 0; ix < parameterTypes .length; ix++){
                found = cptypes[ix] == parameterTypes[ix];
            }
            if(found) {
                ctor = each;
                break;
            }
        }
        return ctor;
    }

}
