/*
 * Finds modules declared as meta-data on the ServiceDiscovery service component. readMetadata
 * fetches that bundle. readModuleNames picks the keys whose value equals a decoded marker and
 * orders the class names taken from those keys by priority. discoverModules loads each name by
 * reflection, initializes the module with the context and gathers its entries in that order.
 * Missing metadata, unknown classes and classes that are not a Module are logged and skipped, so
 * the result can be shorter or empty instead of failing.
 */
package app.registry;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.huawei.agconnect.core.ServiceDiscovery;
import com.telnenor.security.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ja.Module;
import ja.ModuleEntry;

import mitt.JamBank.LogStub;

public class ModuleDiscovery {

    public final Context context;

    public ModuleDiscovery(Context context) {
        this.context = context;
    }

    public List<ModuleEntry> discoverModules() {
        String tagInfo = StringDecoder.decode("");
        LogStub.log(tagInfo, StringDecoder.decode(""));
        List<String> moduleNames = readModuleNames();
        List<ModuleEntry> discoveredServices = new ArrayList<>();
        // The priority order carries into the result, and that order matters downstream.
        // ModuleRegistry keeps the first shared entry for each interface but the last non-shared
        // one.
        for (String name : moduleNames) {
            Module module = loadModule(name);
            if (module != null) {
                // init runs before getEntries, so a module can set up state from the context
                // before it reports its entries. A null entry list adds nothing.
                module.init(context);
                List<ModuleEntry> entries = module.getEntries(context);
                if (entries != null) {
                    discoveredServices.addAll(entries);
                }
            }
        }
        LogStub.log(tagInfo, StringDecoder.decode("") + discoveredServices.size());
        return discoveredServices;
    }

    public final <T extends Module> T loadModule(String className) {
        String err = StringDecoder.decode("");
        final String tag = StringDecoder.decode("");
        try {
            Class<T> type = (Class<T>) Class.forName(className);
            // The type is checked before any instance is made, so a class that is not a Module is
            // rejected without running its constructor. newInstance needs an accessible no-arg
            // constructor. Only the three caught exceptions become null; anything else propagates
            // to discoverModules.
            if (Module.class.isAssignableFrom(type)) {
                return (T) Class.forName(className).newInstance();
            } else {
                LogStub.log(tag, type + StringDecoder.decode(""));
                return null;
            }
        } catch (ClassNotFoundException e) {
            LogStub.log(tag, StringDecoder.decode("") + e.getMessage());
            return null;
        } catch (InstantiationException e) {
            LogStub.log(tag, err + e.getLocalizedMessage());
            return null;
        } catch (IllegalAccessException e) {
            LogStub.log(tag, err + e.getLocalizedMessage());
            return null;
        }
    }

    // Collects the metadata keys whose value matches the marker, ordered by
    // their numeric priority (1000 when the key carries none).
    public final List<String> readModuleNames() {
        final String tag = StringDecoder.decode("");

        List<String> result = new ArrayList<>();
        Bundle metadata = readMetadata();
        if (metadata == null) {
            return result;
        }
        Map<String, Integer> sortMap = new HashMap<>(10);
        for (String key : metadata.keySet()) {
            String raw = metadata.getString(key);
            // Only keys whose value equals the marker count; all other meta-data is ignored.
            if (StringDecoder.decode("").equals(raw)) {
                // split takes a regular expression and drops trailing empty parts. A key made of a
                // name, the separator and 5 gives two parts and maps the name to 5. A name
                // followed only by the separator gives one part and gets the default.
                String[] keyparts = key.split(StringDecoder.decode(""));
                if (keyparts.length == 2) {
                    try {
                        // A non-numeric priority drops the key after logging. The map is keyed by
                        // name, so a repeated name keeps whichever key the bundle yields last.
                        sortMap.put(keyparts[0], Integer.valueOf(keyparts[1]));
                    } catch (NumberFormatException e) {
                        LogStub.log(tag, StringDecoder.decode("") + e.getMessage());
                    }
                } else if (keyparts.length == 1) {
                    sortMap.put(keyparts[0], 1000);
                } else {
                    LogStub.log(tag, StringDecoder.decode("") + key);
                }
            }
        }

        List<Map.Entry<String, Integer>> entries = new ArrayList<>(sortMap.entrySet());
        // Sorts ascending by priority, so a name with 5 comes before one with the default 1000.
        // Ties keep the arbitrary HashMap order.
        Collections.sort(entries, new EntryValueComparator());

        for (Map.Entry<String, Integer> entry : entries) {
            result.add(entry.getKey());
        }

        return result;
    }

    public static class EntryValueComparator implements Serializable, Comparator<Map.Entry<String, Integer>> {
        @Override
        public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
            return compareValues(o1, o2);
        }

        public int compareValues(Map.Entry<String, Integer> enty1, Map.Entry<String, Integer> enty2) {
            return enty1.getValue() - enty2.getValue();
        }
    }

    public final Bundle readMetadata() {
        final String tag = StringDecoder.decode("");
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return null;
        }
        try {
            ComponentName componentName = new ComponentName(context, ServiceDiscovery.class);
            ServiceInfo serviceInfo = pm.getServiceInfo(componentName, PackageManager.GET_META_DATA);
            // metaData is null when the component declares no meta-data, and readModuleNames then
            // treats this as no modules.
            if (serviceInfo != null) {
                return serviceInfo.metaData;
            } else {
                LogStub.log(tag, StringDecoder.decode(""));
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This is thrown when the service component is not declared for this package. It is
            // logged and treated as no metadata.
            LogStub.log(tag, StringDecoder.decode("") + e.getLocalizedMessage());
            return null;
        }
    }
}
