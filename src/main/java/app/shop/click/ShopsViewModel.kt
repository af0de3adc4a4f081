/*
 * Keeps a paged list of shops from the repository and exposes it as LiveData, along with loading,
 * next-page, error and message state. The init block loads page 1 while loading is true; add
 * requests the following page, and loadShops reloads page 1. Both go through loadPage, which
 * replaces the list for page 1, appends for later pages, and then records hasNext and the page
 * number. Failures are logged and stored in error, which feeds errorState and, together with the
 * empty flag, showProgress.
 */
package app.shop.click

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ui.util.ConsumableEvent
import app.ui.util.ContentEvent
import app.ui.util.ContentEvent.Content
import app.ui.util.listOrEmpty
import app.ui.util.valueOr
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.source.ShopRepository
import sc.stamp.briralix.data.source.ShopRepositoryImpl
import sc.stamp.briralix.template.model.ShopModel
import template.TemplateConfig

class ShopsViewModel(repository: ShopRepositoryImpl) : ViewModel() {

    private val repository: ShopRepository = repository

    private val shops = MutableLiveData(emptyList<ShopModel>())
    val shopsData: LiveData<List<ShopModel>>
        get() = shops

    /**
     * Last page that loaded successfully; add asks for page + 1, so after a failed page the next
     * add retries that same page.
     */
    private var page: Int = 1
    /**
     * Stops add from starting a second next-page request while one is running; it is cleared in
     * finally even if loading throws.
     */
    private var loadingNextPage = false

    val isEmptyState = shopsData.map(IsEmptyPredicate)

    val loading = MutableLiveData(false)
    val loadingData: LiveData<Boolean>
        get() = loading

    private val hasNextPage = MutableLiveData(false)
    val hasNextPageData: LiveData<Boolean>
        get() = hasNextPage

    private val error = MutableLiveData<Throwable?>()
    val errorData: LiveData<Throwable?>
        get() = error
    /**
     * Every error change, including the reset to null, emits a new event; the empty flag defaults
     * to true while isEmptyState has no value yet.
     */
    val errorState: LiveData<ConsumableEvent<Content>> = errorData.map { t -> ContentEvent(Content(t, isEmptyState.valueOr(true))) }

    val messages = MutableLiveData<ConsumableEvent<String>>()
    val messagesData: LiveData<ConsumableEvent<String>>
        get() = messages

    private val showProgress = MediatorLiveData<Boolean>()
    val showProgressData: LiveData<Boolean>
        get() = showProgress

    private fun updateShowProgress() {
        // True only when a load failed and no shops are shown, for example when page 1 fails while
        // the list is still empty.
        val show = error.value != null && isEmptyState.valueOr(true)
        showProgress.value = show
    }

    init {
        showProgress.addSource(errorData) { updateShowProgress() }
        showProgress.addSource(isEmptyState) { updateShowProgress() }
        loading.value = true
        viewModelScope.launch {
            loadPage(1)
            loading.value = false
        }
    }

    fun add() {
        if (loadingNextPage) return
        loadingNextPage = true
        viewModelScope.launch {
            val nextPage = page + 1
            try {
                loadPage(nextPage)
            } finally {
                loadingNextPage = false
            }
        }
    }

    /**
     * Loads the first page again, replacing the list; loading is false afterwards.
     */
    suspend fun loadShops() {
        loadPage(1)
        loading.value = false
    }

    private suspend fun loadPage(page: Int) {
        val token = TemplateConfig.instance!!.templateId
        repository.getTemplateShops(token, page)
            .onSuccess { response ->
                val list = mutableListOf<ShopModel>()
                for (d in response.data) {
                    list.add(ShopModel.from(d))
                }
                // Example: page 1 with 3 items sets 3 shops; page 2 with 2 more items then gives
                // 5.
                this.shops.value = if (page == 1) {
                    list
                } else {
                    // Later pages are placed after the shops already loaded.
                    this.shops.listOrEmpty + list
                }
                this.hasNextPage.value = response.hasNext
                this.error.value = null
                this.page = page
            }.onFailure { t ->
                ErrorLogger.logException(t)
                this.error.value = t
            }
    }
}
