package json

// A field's JSON name, in the role of Gson's SerializedName.
typealias JsonKey = com.google.gson.annotations.SerializedName
