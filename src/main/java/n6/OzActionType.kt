package n6

/** The type of an analysis action (OzAction.type); Gson reads it by constant name. */
enum class OzActionType
