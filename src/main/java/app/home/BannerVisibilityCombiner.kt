/*
 * Recomputes a visibility flag from three LiveData inputs and writes it back into the
 * MediatorLiveData it feeds; the changed value passed in is ignored.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import sc.stamp.briralix.template.model.HomeWithMetaModel

class BannerVisibilityCombiner(
    private val visibilityResult: MediatorLiveData<Boolean>,
    private val homeData: LiveData<HomeWithMetaModel>,
    private val hasTopBannerFlag: LiveData<Boolean>,
    private val isLoadedFlag: LiveData<Boolean>
) : (Any?) -> Unit {
    override fun invoke(_ignore: Any?) {
        // Returns without writing while any input, or the result itself, is unset, so the result
        // must be seeded before sources fire.
        val currentResult = visibilityResult.value ?: return
        val currentMetaModel = homeData.value ?: return
        val hasTopBanner = hasTopBannerFlag.value ?: return
        val isLoaded = isLoadedFlag.value ?: return
        val canShowGroupLogout =
            currentMetaModel.meta?.isBrandGroupVisible ?: false
        // Example: loaded with isBrandGroupVisible false gives false; not loaded with no meta
        // gives true; otherwise, unless isPrireLioShown() is true, banner items need
        // topBannerAttributes null, and without them the flag needs hasTopBanner false or a
        // shopBranchBanner.
        val result = run {
            (!isLoaded || canShowGroupLogout) && (
                    currentMetaModel.meta?.run {
                        isPrireLioShown() || (
                                if (hasTopBannerItems()) {
                                    this.topBannerAttributes == null
                                } else {
                                    !hasTopBanner || this.shopBranchBanner != null
                                }
                                )
                    } ?: true
                    )
        }

        visibilityResult.value = result
    }

}
