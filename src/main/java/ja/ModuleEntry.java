package ja;

/**
 * One service of a module: the interface that names it and its implementation. A shared entry is
 * registered once for all instances; an eager one is made when it is registered.
 */
public final class ModuleEntry {
    private final Class<?> interfaceType;
    private final Class<?> implementation;
    private final boolean shared;
    private final boolean eager;

    public ModuleEntry(Class<?> interfaceType, Class<?> implementation, boolean shared, boolean eager) {
        this.interfaceType = interfaceType;
        this.implementation = implementation;
        this.shared = shared;
        this.eager = eager;
    }

    public Class<?> getInterface() {
        return interfaceType;
    }

    public Class<?> getImplementation() {
        return implementation;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isEager() {
        return eager;
    }
}
