/*
 * Loads the template point card through the repository and publishes progress as a
 * Compose-observable CardState. Failures are also pushed to a StateFlow, and copy notifications go
 * out on a SharedFlow. Both coroutines run in viewModelScope, so they stop when the ViewModel is
 * cleared.
 */
package app.prirelio

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import logging.ErrorLogger

import java.lang.ref.WeakReference

import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.empty
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.CardRepositoryImpl
import template.TemplateConfig

class PrireLioViewModel(
    val contextRef: WeakReference<Context>,
    repository: CardRepositoryImpl,
) : ViewModel() {

    /**
     * リポジトリ
     */
    val repository: CardRepository = repository

    /**
     * ViewModel の状態。ComposeAPI を使う場合はこの状態を使用してください。
     */
    var state: CardState by mutableStateOf<CardState>(CardState.Idle)
        private set

    /**
     * ViewModel 内で発生したエラー
     */
    private val `error`: MutableStateFlow<Throwable?> = MutableStateFlow(null)

    /**
     * エラー処理
     */
    val scope: StateFlow<Throwable?> = `error`.asStateFlow()

    /**
     * 画面に通知するためのイベント
     */
    private val events: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /**
     * [events] のフロー形式での受け口
     */
    val eventFlow: SharedFlow<Boolean> = events.asSharedFlow()

    /**
     * 表示用情報の読み込みを行います。
     */
    fun load() {

        // Keeps any data already held, so a reload can still show old content. Starting from Idle,
        // that data is null.
        state = CardState.Loading(state.currentData)

        viewModelScope.launch {
            // TemplateConfig.instance must be set before load() is called. Otherwise the !! throws
            // inside the coroutine.
            val result = repository.getTemplateCard(TemplateConfig.instance!!.templateId)
            if (result.isSuccess) {
                state = CardState.Success(result.getOrNull()!!)
            }
            // On failure the state becomes Error with empty placeholder data, not the previous
            // data, and the throwable is then published through scope.
            result.exceptionOrNull()?.let { throwable ->
                ErrorLogger.logException(throwable)

                state = CardState.Error(Data("", PointCard.empty, null))

                `error`.emit(throwable)
            }
        }
    }

    /**
     * バーコードをコピーしたことを画面に通知します。
     */
    fun copyCode() {
        // The flow has no replay or buffer, so if nothing is collecting when this runs, the event
        // is dropped.
        viewModelScope.launch {
            events.emit(true)
        }
    }
}
