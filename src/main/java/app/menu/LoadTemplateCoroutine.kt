/*
 * The steps run on the main thread in one pass, since they set LiveData values directly. A
 * successful result is copied into the shared TemplateAppMetaRepository and Briralix.shopSetting,
 * and then pushed to the view model's LiveData. A failed result is logged and raises
 * errorDialogEvent. isLoadingData is cleared in either case; AppMenuViewModel's init set it to
 * true.
 */
package app.menu

import app.briralix.core.Briralix
import app.ui.util.ConsumableEvent
import com.meltenex.app.R
import logging.ErrorLogger
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.data.base.referralUrl

/**
 * Loads the template's items: their meta is stored in the template settings, the items go to the
 * bottom menu and the navigation bar to the toolbar. A failure opens the reload/cancel dialog.
 */
class LoadTemplateCoroutine(

    val viewModel: AppMenuViewModel

) {

    suspend fun run() {
        val result = viewModel.appRepository.getTemplateAppItems(viewModel.miniAppId)

        if (result.isSuccess) {
            val response = result.getOrThrow()
            val meta = response.meta

            with(viewModel.templateAppMetaRepository) {
                termsUrl = meta.termsUrl
                privacyPolicyUrl = meta.privacyPolicyUrl
                logoUrl = meta.logoUrl ?: ""
                // With no navigation bar or no title, the type falls back to ContentTitle.
                // shopifyEnabledState then becomes true and shopifyState false.
                navigationTitleType = meta.navigationBar?.title?.type ?: NavigationTitle.Type.ContentTitle
                navigationTitleIconUrl = meta.navigationBar?.title?.icon
                needsInputPromoCode = meta.needsInputPromoCode
                needsLoadPhysicalCard = meta.needsLoadPhysicalCard
                shopifyShopDomain = meta.shopify?.shopDomain
                shopifyCustomDomain = meta.shopify?.customDomain
                isShopifyMultipassAvailable = meta.shopify?.isMultipassAvailable ?: false
                veldeNorShopDomain = meta.veldeNor?.shopDomain
                veldeNorCustomDomain = meta.veldeNor?.customDomain
                veldeNorUserName = meta.veldeNor?.userName
                // Not every template has a REFERRAL item.
                referralUrl = runCatching { response.referralUrl }.getOrNull()
                Briralix.shopSetting = meta.shopify

                // These three are read again from the repository just written. The view model read
                // their first values from it when it was constructed, before this load.
                viewModel.shopifyState.value = navigationTitleType == NavigationTitle.Type.Logo
                viewModel.shopifyEnabledState.value = navigationTitleType != NavigationTitle.Type.Logo
                viewModel.fetchRequestState.value = navigationTitleIconUrl
            }

            // The navigation bar's items keep their order and RELOAD is always last. Two bar items
            // give three entries; no navigation bar gives RELOAD alone.
            viewModel.menuVisibility.value =
                (meta.navigationBar?.items ?: emptyList()).map { it.toUniversalNavigationItem() } +
                    UniversalNavigationItem(UniversalNavigationItem.Type.RELOAD, iconResourceId = R.drawable.ic_reload)
            // menuUpdate is set before templateState, so its observers build the menu first.
            viewModel.menuUpdate.value = response.data
            viewModel.templateState.value = true

            // Users of a Shopify template who have no Shopify user yet are asked to migrate.
            if (Briralix.getAuthRepository().isLoggedIn && viewModel.templateAppMetaRepository.isShopifyEnabled) {
                // This is awaited inside run, so isLoadingData stays true until the migration
                // check finishes.
                EcMigrationCoroutine(viewModel).run()
            }
        }

        // After a success this is null, so the block runs only for a failed result.
        val error = result.exceptionOrNull()
        if (error != null) {
            ErrorLogger.logException(error)
            viewModel.errorDialogEvent.value = ConsumableEvent(error)
        }

        viewModel.isLoadingData.value = false
    }

}
