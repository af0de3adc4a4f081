/*
 * Turns a load error, which may be null, into a ContentEvent whose empty flag is taken from the
 * view model's home metadata.
 */
package app.home

import app.ui.util.ContentEvent
import app.ui.util.valueOr

class ErrorToResultMapper(private val homeViewModel: HomeViewModel) : (Throwable?) -> ContentEvent {
    override fun invoke(error: Throwable?): ContentEvent {
        return ContentEvent(
            content = ContentEvent.Content(
                error = error,
                empty = homeViewModel.homeMeta.valueOr(true),
            ),
        )
    }
}
