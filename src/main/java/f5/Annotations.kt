package f5

// The Gson annotations under their short names.
typealias b_2 = com.google.gson.annotations.SerializedName
typealias a_2 = com.google.gson.annotations.JsonAdapter
