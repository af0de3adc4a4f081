package app.menu

object BriralixConstant {

    /** Kinds of input that InputValidator checks. */
    enum class InputType {
        EMAIL,
        PASSWORD
    }
}
