package L6

// Collection helpers under their short names, handing on to the standard library.
object z_2 {
    @JvmStatic fun p(list: List<*>): Any? = list.firstOrNull()
    @JvmStatic fun x(list: List<Float>): FloatArray = list.toFloatArray()
}

object n_2 {
    @JvmStatic fun y(values: FloatArray, count: Int): List<Float> = values.takeLast(count)
}
