package com.zenmebex.internal

/** A threshold operator as the server names it ([value]), with its comparator. */
enum class OzUploadResult(val value: String, val compare: (Float, Float) -> Boolean) {
    EQUAL_TO("==", OzUploadResultEqualTo),
    NOT_EQUAL_TO("!=", OzUploadResultNotEqualTo),
    GREATER_THAN(">", OzUploadResultGreaterThan),
    GREATER_OR_EQUAL(">=", OzUploadResultGreaterOrEqual),
    LESS_THAN("<", OzUploadResultLessThan),
    LESS_OR_EQUAL("<=", OzUploadResultLessOrEqual)
}
