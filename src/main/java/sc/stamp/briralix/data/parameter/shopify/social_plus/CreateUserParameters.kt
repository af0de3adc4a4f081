package sc.stamp.briralix.data.parameter.shopify.social_plus

/**
 * ソーシャルプラスのユーザー作成パラメータ
 */
data class CreateUserParameters(
    val miniAppId: Int,
    val email: String,
    val identifier: String,
    val uuid: String
)
