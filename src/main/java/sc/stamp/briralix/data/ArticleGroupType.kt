package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName

/**
 * Layout of an article group on the home screen. No Gson adapter is registered for this type, so
 * the JSON value is matched through @SerializedName; an unknown value reads as null.
 */
enum class ArticleGroupType {
    @SerializedName("top")
    TOP,
    @SerializedName("pick_up")
    PICK_UP,
    @SerializedName("multi_column")
    MULTI_COLUMN
}
