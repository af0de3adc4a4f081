package template

/** App-wide API settings; App sets [callbackScheme] (the check-in URL scheme) at start. */
object ApiContext {
    @Volatile
    var callbackScheme: String? = null

    fun getInstance(): ApiContext = this
}
