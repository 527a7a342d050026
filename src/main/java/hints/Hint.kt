package hints

/** The hint shown to the user during a session, as a string resource id. */
class Hint {
    var hintRes: Int? = null
        private set

    fun updateHint(resId: Int) {
        hintRes = resId
    }
}
