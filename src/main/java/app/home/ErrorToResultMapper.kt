package app.home

import app.ui.util.ContentEvent
import app.ui.util.valueOr

class ErrorToResultMapper(private val homeViewModel: HomeViewModel) : (Throwable) -> ContentEvent {
    /**
     * Turns a failure into content carrying both the error and homeMeta.valueOr(true).
     */
    override fun invoke(error: Throwable): ContentEvent {
        return ContentEvent(
            value = ContentEvent.Content(
                error = error,
                value = homeViewModel.homeMeta.valueOr(true),
            ),
        )
    }
}
