package functions

/** Makes a value on request. */
interface Producer {
    fun invoke(): Any?
}
