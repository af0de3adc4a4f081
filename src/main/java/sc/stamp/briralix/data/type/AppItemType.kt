/*
 * Maps the string keys of app items, such as home slots, shop, card and history screens, to enum
 * constants, with WEB as the fallback.
 */
package sc.stamp.briralix.data.type

enum class AppItemType(val value: String) {
    HOME_1("home_1"),
    HOME_2("home_2"),
    HOME_3("home_3"),
    HOME_4("home_4"),
    HOME_5("home_5"),
    HOME_6("home_6"),
    HOME_7("home_7"),
    HOME_8("home_8"),
    HOME_9("home_9"),
    HOME_10("home_10"),
    MESSAGE("message"),
    SHOP("shop"),
    CARD("card"),
    BARCODE_CARD("barcode_card"),
    SHORTCUT("shortcut"),
    EMAIL("email"),
    /**
     * WEB carries an empty string, so an empty key resolves here too.
     */
    WEB(""),
    REFERRAL("referral"),
    OTHER("other"),
    ACCOUNT("account"),
    PHYSICAL_CARD_LOAD("physical_card_load"),
    PROMOTION_CODE_INPUT("promotion_code_input"),
    ORDER_HISTORY("order_history"),
    CHECKIN_HISTORY("checkin_history");

    companion object {
        /**
         * Linear search with an exact, case-sensitive match, so an unknown key such as "foo" or
         * "Shop" falls back to WEB.
         */
        fun from(value: String) = values().find { it.value == value } ?: WEB
    }
}
