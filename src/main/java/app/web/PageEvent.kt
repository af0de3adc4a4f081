/*
 * The three moments at which BaseEcWebViewClient runs scripts and calls handleNavigation.
 */
package app.web

enum class PageEvent {
    Started,
    Finished,
    Leave,
}
