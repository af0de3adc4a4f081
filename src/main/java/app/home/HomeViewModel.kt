/*
 * Holds the home screen state: load() fetches the original home for the configured template and
 * publishes it, with loading and error flags, through LiveData. Banner visibility and readiness
 * are derived values kept current by MediatorLiveData sources that recompute whenever an input
 * changes. openUrl sorts a link into one of several cases and posts a ConsumableEvent on the
 * matching LiveData, leaving the actual navigation to observers. ObserverWrapper adapts plain
 * functions to Observer.
 */
package app.home

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.briralix.core.Briralix
import app.ui.util.ConsumableEvent
import app.ui.util.ContentEvent
import app.ui.util.isPdf
import app.ui.util.isTemplateCms
import app.ui.util.opensInCustomTab
import app.ui.util.opensInExternalBrowser
import app.ui.util.valueOr
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.OriginalHomeMeta
import sc.stamp.briralix.data.source.HomeRepository
import sc.stamp.briralix.data.source.HomeRepositoryImpl
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.briralix.template.model.HomeWithMetaModel
import template.TemplateConfig

class HomeViewModel(
    homeRepository: HomeRepositoryImpl,
    templateAppMetaRepository: TemplateAppMetaRepositoryImpl
) : ViewModel() {
    /**
     * The constructor takes the concrete implementations, but the rest of the class uses only
     * these interface types.
     */
    private val homeRepository: HomeRepository = homeRepository
    private val templateAppMetaRepository: TemplateAppMetaRepository = templateAppMetaRepository

    private val homeLiveDataMutable = MutableLiveData<HomeWithMetaModel>()
    val homeLiveData: LiveData<HomeWithMetaModel> = homeLiveDataMutable
    val homeMeta: LiveData<Boolean> = homeLiveData.map {
        HomeWithMetaIsEmptyPredicate.invoke(it)
    }
    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable
    private val errorMutable = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = errorMutable
    /**
     * Every error value, null included, is mapped to a one-shot message event by
     * ErrorToResultMapper.
     */
    val errorMessage: LiveData<ConsumableEvent<ContentEvent.Content>> = error.map(ErrorToResultMapper(this))

    private val openLoginRequestMutable = MutableLiveData<ConsumableEvent<Unit>>()
    val openLoginRequest: LiveData<ConsumableEvent<Unit>> = openLoginRequestMutable
    private val openAuthenticatedUrlMutable = MutableLiveData<ConsumableEvent<Unit>>()
    val openAuthenticatedUrl: LiveData<ConsumableEvent<Unit>> = openAuthenticatedUrlMutable
    private val openNativePageMutable = MutableLiveData<ConsumableEvent<Unit>>()
    val openNativePage: LiveData<ConsumableEvent<Unit>> = openNativePageMutable

    private val openShopifyUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openShopifyUrl: LiveData<ConsumableEvent<String>> = openShopifyUrlMutable
    private val openExternalUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openExternalUrl: LiveData<ConsumableEvent<String>> = openExternalUrlMutable
    private val openVeldeNorUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openVeldeNorUrl: LiveData<ConsumableEvent<String>> = openVeldeNorUrlMutable

    private val openSpecialUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openSpecialUrl = openSpecialUrlMutable

    private val openTelUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openTelUrl = openTelUrlMutable

    private val openMailUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openMailUrl = openMailUrlMutable

    private val openIntentUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openIntentUrl = openIntentUrlMutable

    private val openAppLinkUrlMutable = MutableLiveData<ConsumableEvent<OriginalHomeMeta.BrandGroup.Link>>()
    val openAppLinkUrl = openAppLinkUrlMutable

    private val openUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openUrl = openUrlMutable

    private val openBrowserUrlMutable = MutableLiveData<ConsumableEvent<String>>()
    val openBrowserUrl = openBrowserUrlMutable

    private val _isBannerVisible = MediatorLiveData<Boolean>()
    val isBannerVisible: LiveData<Boolean> = _isBannerVisible

    val title = MutableLiveData("")
    val isHeaderReady = MutableLiveData(false)
    val isLoaded = MutableLiveData(false)
    /**
     * Backing source for isReady; it is seeded with false in init because BannerVisibilityCombiner
     * writes nothing while this value is null.
     */
    private val visibilityResult = MediatorLiveData<Boolean>()

    /**
     * Assigned in init after visibilityResult has its sources, and skips repeated equal values.
     */
    val isReady: LiveData<Boolean>

    /**
     * バナーの表示状態を更新する
     */
    fun updateBannerVisibility() {
        // True only while an error is present and homeMeta.valueOr(true) is true; a successful
        // load clears the error and so hides the banner.
        _isBannerVisible.value = errorMutable.value != null
            && (homeMeta.valueOr(true))
    }

    init {
        // Both sources call the same recompute, so a change to either input refreshes the flag.
        _isBannerVisible.addSource(error, ObserverWrapper { updateBannerVisibility() })
        _isBannerVisible.addSource(homeMeta, ObserverWrapper { updateBannerVisibility() })

        visibilityResult.value = false
        // One combiner per source, each reading the same three inputs, so whichever input changes
        // triggers a full recompute.
        listOf(homeLiveData, isHeaderReady, isLoaded).forEach {
            visibilityResult.addSource(
                it,
                ObserverWrapper(
                    BannerVisibilityCombiner(
                        visibilityResult = visibilityResult,
                        homeData = homeLiveData,
                        hasTopBannerFlag = isHeaderReady,
                        isLoadedFlag = isLoaded
                    )
                )
            )
        }
        // 初期値 false を設定してから重複を除外する
        isReady = visibilityResult.distinctUntilChanged()

        // Runs last so every derived LiveData is wired before data arrives.
        load()
    }

    /**
     * ホームデータを読み込む
     */
    fun load() {
        // Set before launching so observers see loading at once; it is reset after either outcome.
        loadingMutable.value = true
        viewModelScope.launch {
            // TemplateConfig.instance must be set before this runs, since the !! throws otherwise.
            val result = homeRepository.getOriginalHome(
                TemplateConfig.instance!!.templateId
            )
            // A success replaces the model and clears any earlier error; a failure is logged and
            // stored but leaves the last loaded model in place.
            result.onSuccess { homeResult ->
                homeLiveDataMutable.value =
                    HomeWithMetaModel.from(homeResult)
                errorMutable.value = null
            }
            result.onFailure {
                ErrorLogger.logException(it)
                errorMutable.value = it
            }
            loadingMutable.value = false
        }
    }

    /**
     * URLを開く。
     */
    fun openUrl(url: String) {
        // An empty string posts nothing.
        if (url.isEmpty()) return
        val uri = Uri.parse(url)
        // Branches are checked top to bottom and the first match wins, so a URL fitting several
        // checks goes only to the earliest; each call posts at most one event.
        when {
            uri.isTemplateCms -> {
                // CMS pages need a login: without one, a login request is posted instead of the
                // URL.
                if (Briralix.getAuthRepository().isLoggedIn) {
                    openShopifyUrlMutable.value = ConsumableEvent(url)
                } else {
                    openLoginRequestMutable.value = ConsumableEvent(Unit)
                }
            }
            templateAppMetaRepository.isShopifyUrl(url) -> {
                openVeldeNorUrlMutable.value = ConsumableEvent(url)
            }
            templateAppMetaRepository.isVeldeNorUrl(url) -> {
                openSpecialUrlMutable.value = ConsumableEvent(url)
            }
            uri.isPdf -> {
                openIntentUrlMutable.value = ConsumableEvent(url)
            }
            uri.opensInExternalBrowser -> {
                openTelUrlMutable.value = ConsumableEvent(url)
            }
            uri.opensInCustomTab -> {
                openMailUrlMutable.value = ConsumableEvent(url)
            }
            // These scheme checks are reached only after every helper check above has failed.
            uri.scheme == "intent" -> {
                openUrlMutable.value = ConsumableEvent(url)
            }
            uri.scheme == "tel" -> {
                openBrowserUrlMutable.value = ConsumableEvent(url)
            }
            else -> {
                // Anything left unmatched goes to openExternalUrl.
                openExternalUrlMutable.value = ConsumableEvent(url)
            }
        }
    }
}

/** ラップした (Any?) -> Unit 関数を、自身の関数と比較して同等か調べる。 */
internal class ObserverWrapper(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    /**
     * Forwards every change to the wrapped function.
     */
    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean = if (other is ObserverWrapper) {
        function == other.function
    } else {
        false
    }

    /**
     * hashCode delegates to the wrapped function, so wrappers that are equal also hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
