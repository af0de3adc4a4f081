/*
 * Lets ShopifyWebViewViewModel.createShopifyUser resume after a suspension. Its fields keep the
 * suspended call's values, and on resumption it stores the result, sets the sign bit of labelBits,
 * and calls createShopifyUser again with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shopify.webview

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShopifyUserCreateContinuation(
    val viewModel: ShopifyWebViewViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var stateHolder: rd.a_2? = null
    var userArg: Any? = null
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells createShopifyUser that it is being resumed
        this.labelBits = labelBits or Integer.MIN_VALUE
        return viewModel.createShopifyUser(
            null,
            null,
            null,
            null,
            this
        )
    }
}
