/*
 * Keeps one DataEntry instance per entry class for a tracking component, creating instances
 * through their no-argument constructors on first use. register binds a given entry to the kept
 * instance of its class. The copy constructor builds fresh instances and binds the source's
 * entries to them, so a copy holds its own entry objects.
 */
package measurement;

import co.sytalia.windylite.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import support.RegistryDependency;
import tracking.TrackingComponent;

public final class DataRegistry {
    public final TrackingComponent owner;
    public final ArrayList list;
    public final HashMap map;

    public DataRegistry(DataRegistry dataRegistry) {
        this.owner = dataRegistry.owner;
        this.list = new ArrayList(dataRegistry.list);
        this.map = new HashMap(dataRegistry.map.size());
        for (Map.Entry entry : (Set<Map.Entry>) dataRegistry.map.entrySet()) {
            // The list is copied element by element, but map values are new instances, so the two
            // registries never share entry objects.
            DataEntry createInstance = createInstance((Class) entry.getKey());
            ((DataEntry) entry.getValue()).bindTo(createInstance);
            this.map.put((Class) entry.getKey(), createInstance);
        }
    }

    public static DataEntry createInstance(Class cls) {
        try {
            return (DataEntry) cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Any other reflective failure, such as a missing no-argument constructor or a
            // constructor that throws, ends in the Linkage exception branch.
            if (e instanceof InstantiationException) {
                throw new IllegalArgumentException("dataType doesn't have default constructor", e);
            } else if (e instanceof IllegalAccessException) {
                throw new IllegalArgumentException("dataType default constructor is not accessible", e);
            } else if (e instanceof ReflectiveOperationException) {
                throw new IllegalArgumentException("Linkage exception", e);
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    public final DataEntry getOrCreate(Class cls) {
        DataEntry dataEntry = (DataEntry) this.map.get(cls);
        // One instance per class: a second call for the same class returns the instance created by
        // the first.
        if (dataEntry != null) {
            return dataEntry;
        }
        DataEntry createInstance = createInstance(cls);
        this.map.put(cls, createInstance);
        return createInstance;
    }

    public final void register(DataEntry dataEntry) {
        ViewUtils.checkNotNull(dataEntry);
        Class cls = dataEntry.getClass();
        // Only direct subclasses of DataEntry are accepted; a subclass of a subclass throws
        // IllegalArgumentException.
        if (cls.getSuperclass() == DataEntry.class) {
            dataEntry.bindTo(getOrCreate(cls));
            return;
        }
        throw new IllegalArgumentException();
    }

    public DataRegistry(TrackingComponent trackingComponent, RegistryDependency registryDependency) {
        ViewUtils.checkNotNull(trackingComponent);
        ViewUtils.checkNotNull(registryDependency);
        this.owner = trackingComponent;
        this.map = new HashMap();
        this.list = new ArrayList();
    }
}
