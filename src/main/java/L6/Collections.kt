package L6

// Collection helpers under their short names, handing on to the standard library.
object z_2 {
    @JvmStatic fun p(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun x(list: List<Float>): FloatArray = list.toFloatArray()
}

object n_2 {
    @JvmStatic fun y(values: FloatArray, count: Int): List<Float> = values.takeLast(count)
}

typealias C_2 = Map<Any?, Nothing>

object I_2 {
    @JvmStatic fun c(): C_2 = emptyMap()
}
