package com.zenmebex.internal

// The state holders of the injected string routines: plain mutable fields. Their tables were
// emptied and no routine here decodes: a cipher step hands its input back unchanged.

class DecodeCursor {
    @JvmField var index = 0
    @JvmField var length = 0
    @JvmField var current = '\u0000'
    @JvmField var previous = '\u0000'
    @JvmField var count = 0
}

class DecodeState {
    @JvmField var index = 0
    @JvmField var current = '\u0000'
    @JvmField var previous = '\u0000'
    @JvmField var counter = 0
    @JvmField var count = 0
    @JvmField var seed = 0
    @JvmField var offset = 0
    @JvmField var position = 0
    @JvmField var pos = 0
    @JvmField var char1 = '\u0000'
    @JvmField var char2 = '\u0000'
    @JvmField var colA = 0
    @JvmField var colB = 0
    @JvmField var rowA = 0
    @JvmField var rowB = 0

    companion object {
        @JvmStatic fun unscramble(key: Long, chars: CharArray?, seed: Int): CharArray = chars ?: CharArray(0)
    }
}

class BlockCursor {
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var left = 0
    @JvmField var right = 0

    companion object {
        @JvmStatic fun reverseKeys(keys: IntArray) = keys.reverse()
        @JvmStatic fun prepareKeys(keys: IntArray) = keys.reverse()
        @JvmStatic fun mix(keys: IntArray) = keys.reverse()
        @JvmStatic fun feistel(value: Int): Int = value
        @JvmStatic fun scramble(value: Int): Int = value
        @JvmStatic fun roundValue(value: Int): Int = value
    }
}

typealias CipherBlock = BlockCursor
typealias MediaCipher = BlockCursor
typealias BlockState = BlockCursor

class CharCursor {
    @JvmField var seed = 0
    @JvmField var index = 0
    @JvmField var position = 0
}

class CharDecodeState {
    @JvmField var position = 0
    @JvmField var rotation = 0
    @JvmField var source = '\u0000'
    @JvmField var index = 0
    @JvmField var shift = 0
    @JvmField var current = '\u0000'
    @JvmField var length = 0
}

class AnalysisRequestAnalysisStatusUploadingMedia {
    @JvmField var index = 0
    var setAnalyses: Int
        get() = index
        set(value) { index = value }
}

class IndexHolder {
    @JvmField var index = 0
}

typealias LongCipherState = IndexHolder

class CipherState {
    @JvmField var index = 0
    @JvmField var position = 0
    @JvmField var current = '\u0000'
    @JvmField var value = '\u0000'

    companion object {
        @JvmStatic fun prepare(key: Long, chars: CharArray, seed: Int): CharArray = chars
    }
}

class PairCipherState {
    @JvmField var index = 0
    @JvmField var current = '\u0000'
    @JvmField var next = '\u0000'
    @JvmField var col1 = 0
    @JvmField var col2 = 0
    @JvmField var row1 = 0
    @JvmField var row2 = 0
}

class StreamCipherState {
    @JvmField var key = 0
    @JvmField var index = 0
}

class DecodeIndex {
    @JvmField var position = 0
    @JvmField var previous = 0

    companion object {
        @JvmStatic fun scramble(key: Long, chars: CharArray?, seed: Int): CharArray = chars ?: CharArray(0)
    }
}

class CipherCursor {
    @JvmField var position = 0
    @JvmField var offset = 0

    companion object {
        @JvmStatic fun expand(key: Long, chars: CharArray, seed: Int): CharArray = chars
    }
}

class PairCursor {
    @JvmField var index = 0
    @JvmField var first = '\u0000'
    @JvmField var second = '\u0000'
    @JvmField var firstColumn = 0
    @JvmField var secondColumn = 0
    @JvmField var firstRow = 0
    @JvmField var secondRow = 0
}

class TextDecodeState {
    @JvmField var position = 0
    @JvmField var current = '\u0000'
    @JvmField var previous = '\u0000'
    @JvmField var count = 0
}

class XorDecodeState {
    @JvmField var seed = 0
    @JvmField var index = 0
}
