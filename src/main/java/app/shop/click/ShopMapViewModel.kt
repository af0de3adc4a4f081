/*
 * Holds the state of the shop map screen: the loaded shops, the selected index and the shop
 * derived from it, loading and error flags, messages and events. Loading starts on construction
 * and runs in viewModelScope. On success it replaces the list and resets the selection to the
 * first shop; on failure it logs the error and publishes it. Errors are exposed both raw and as
 * one-shot events through ResultWrapper.
 */
package app.shop.click

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.source.ShopRepository
import sc.stamp.briralix.data.source.ShopRepositoryImpl
import sc.stamp.briralix.template.model.ShopModel
import app.ui.util.ConsumableEvent
import template.TemplateConfig

class ShopMapViewModel(
    repository: ShopRepositoryImpl,
) : ViewModel() {

    private val repository: ShopRepository = repository

    /**
     * Read when each load starts; null sends null coordinates to the repository.
     */
    var location: LatLng? = null
    val selectedIndex: MutableLiveData<Int> = MutableLiveData()

    private val _shops: MutableLiveData<List<ShopModel>> = MutableLiveData()
    val shopList: LiveData<List<ShopModel>> = _shops

    val isBusy = MutableLiveData(false)
    val isBusyLive: LiveData<Boolean> = isBusy

    private val _isLoading = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean> = _isLoading

    private val _error: MutableLiveData<Throwable?> = MutableLiveData()
    val errorLive: LiveData<Throwable?> = _error
    /**
     * Every error change, including the reset to null after a success, produces a fresh event.
     */
    val errorResult: LiveData<ConsumableEvent<Throwable?>> = _error.map(ResultWrapper)

    val message: MutableLiveData<ConsumableEvent<String>> = MutableLiveData()
    val messageLive: LiveData<ConsumableEvent<String>> = message

    private val _event: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val eventLive: LiveData<ConsumableEvent<Unit>> = _event

    /**
     * Recomputed when selectedIndex changes, not when the list changes, and it reads shopList at
     * that moment.
     */
    val selectedShop = selectedIndex.map(SelectedShopLookup(this))

    var zoom = 18.0f

    init {
        load()
    }

    /**
     * Loads shops from [ShopRepositoryImpl].
     */
    fun load() {
        // The flag turns on before the coroutine starts and turns off after either outcome.
        _isLoading.value = true
        viewModelScope.launch {
            val latitude = location?.latitude
            val longitude = location?.longitude
            // templateId is force-unwrapped, and init calls load, so TemplateConfig must be set
            // before this view model is built.
            val result = repository.getTemplateShopMapItems(TemplateConfig.instance!!.templateId, latitude, longitude)
            result.onSuccess {
                _shops.value = it.map { data -> ShopModel.from(data) }
                // Set after the list, so SelectedShopLookup sees the new shops; with an empty
                // list, index 0 gives a null shop.
                selectedIndex.value = 0
                _error.value = null
            }
            result.onFailure {
                ErrorLogger.logException(it)
                _error.value = it
            }
            _isLoading.value = false
        }
    }

    companion object {

        /** Rounds to three decimal places, half up. */
        @JvmStatic
        fun Double.roundCoordinate(): Double {
            // Both branches round half up to three places and differ only in the constant used;
            // for example, 1.23456 becomes 1.235.
            return if (Build.VERSION.SDK_INT < 33) {
                BigDecimal(this).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble()
            } else {
                BigDecimal(this).setScale(3, RoundingMode.HALF_UP).toDouble()
            }
        }
    }
}
