package sc.stamp.briralix.data

/**
 * A toolbar menu entry. It needs an icon from iconUrl or iconResourceId; TemplateActivity throws
 * when both are null. link is null when the entry has no URL.
 */
data class UniversalNavigationItem(
    val type: Type,
    val iconUrl: String? = null,
    val iconResourceId: Int? = null,
    val link: String? = null
) {
    enum class Type {
        WebView,
        QR,
        RELOAD
    }
}
