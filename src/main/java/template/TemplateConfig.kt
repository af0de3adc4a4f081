package template

/** The template's settings read from the manifest at start; App stores it in [instance]. */
class TemplateConfig(val templateId: String, val isOtherViewIconHidden: Boolean) {
    companion object {
        @Volatile
        var instance: TemplateConfig? = null
    }
}
