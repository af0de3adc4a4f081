package app.home

/**
 * Ignores the throwable and only asks the view model to update banner visibility.
 */
class ThrowableHandler(
    val listener: HomeViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        listener.updateBannerVisibility()
    }
}
