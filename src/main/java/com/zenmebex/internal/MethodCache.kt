package com.zenmebex.internal

import java.lang.reflect.Method

/**
 * The cache of reflectively loaded methods that the injected routines share: a read by id
 * (a Method or null) and a load by name. The routines call it under several names.
 */
object MethodCache {

    private val methods = java.util.concurrent.ConcurrentHashMap<Int, Method>()

    @JvmStatic
    fun lookup(id: Int): Any? = methods[id]

    // Loads the static method named "owner.method" with the given parameter types and keeps it under hash.
    @JvmStatic
    fun resolve(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? {
        val dot = name.lastIndexOf('.')
        val method = Class.forName(name.substring(0, dot.coerceAtLeast(0)))
            .getDeclaredMethod(name.substring(dot + 1), *types)
        method.isAccessible = true
        methods[hash] = method
        return method
    }

    @JvmStatic fun find(id: Int): Any? = lookup(id)
    @JvmStatic fun cached(id: Int): Any? = lookup(id)
    @JvmStatic fun getCachedMethod(id: Int): Any? = lookup(id)
    @JvmStatic fun getCached(id: Int): Any? = lookup(id)
    @JvmStatic fun cachedMethod(id: Int): Any? = lookup(id)

    @JvmStatic
    fun load(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        resolve(id, tag, size, hash, flag, name, types)

    @JvmStatic
    fun loadMethod(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        resolve(id, tag, size, hash, flag, name, types)

    @JvmStatic
    fun create(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        resolve(id, tag, size, hash, flag, name, types)

    @JvmStatic
    fun lookup(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        resolve(id, tag, size, hash, flag, name, types)

    @JvmStatic
    fun setAnalyses(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        resolve(id, tag, size, hash, flag, name, types)
}

typealias ReflectionCache = MethodCache
typealias MethodLoader = MethodCache
typealias MethodLookup = MethodCache
typealias MethodResolver = MethodCache
@Suppress("ClassName")
typealias component1 = MethodCache

/** [MethodCache] under the names that the Java routines call. */
object MethodRegistry {
    @JvmStatic fun find(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        MethodCache.resolve(id, tag, size, hash, flag, name, types)

    @JvmStatic
    fun load(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        MethodCache.resolve(id, tag, size, hash, flag, name, types)
}

object ReflectCache {
    @JvmStatic fun get(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(id: Int, tag: Char, size: Int, hash: Int, flag: Boolean, name: String, types: Array<out Class<*>?>): Any? =
        MethodCache.resolve(id, tag, size, hash, flag, name, types)
}

/** The registry that the injected (low, high) routines reach by decoded member names. */
class StateHolder

/** The record that those routines construct reflectively for [StateHolder]. */
class StateValue

typealias StateRegistry = StateHolder
typealias StatusRecord = StateValue
typealias SharedState = StateHolder
typealias StateRecord = StateValue
typealias InternalService = StateHolder
typealias InternalRegistry = StateHolder
