package buildconfig

/** Build-time switches (what BuildConfig would hold): this build talks to the staging API. */
object BuildFlags {
    const val IS_PRODUCTION = false
}
