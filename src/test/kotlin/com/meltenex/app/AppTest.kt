/*
 * Checks what App's onCreate leaves behind once Robolectric has started the application from the
 * manifest. That covers the Briralix config, the template settings, the check-in callback scheme
 * and the crash reporter's data collection. The test calls nothing on App itself.
 */
package com.meltenex.app

import androidx.test.core.app.ApplicationProvider
import app.briralix.core.AppConfig
import app.briralix.core.Briralix
import crash.CrashReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import template.ApiContext
import template.TemplateConfig

/** Robolectric starts App from the manifest; its onCreate must have set everything up. */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun onCreateSetsUpBriralixTemplateAndCallbackScheme() {
        val app = ApplicationProvider.getApplicationContext<App>()

        val config = Briralix.getConfig()
        assertEquals("template-client", config.clientId)
        assertEquals("template-secret", config.clientSecret)
        assertEquals(AppConfig.Environment.Staging, config.environment)
        assertEquals("stamp-card-template", Briralix.requireInstance().settings.appName)

        assertEquals("1", TemplateConfig.instance!!.templateId)
        assertEquals(false, TemplateConfig.instance!!.isOtherViewIconHidden)
        // The scheme is checked twice, once against the resource and once against its literal
        // value.
        assertEquals(app.getString(R.string.scheme_checkin), ApiContext.getInstance().callbackScheme)
        assertEquals("stampcard", ApiContext.getInstance().callbackScheme)

        val reporter = CrashReporter.getInstance()
        val arbiter = reporter.core.dataCollectionArbiter
        // Collection must be on, and its enabled task must already be complete, so nothing that
        // awaits it is held up.
        assertTrue(arbiter.isEnabled() && arbiter.taskResolved && arbiter.enabledTask.task.isComplete)
        assertTrue(arbiter.preferences.getBoolean("firebase_crashlytics_collection_enabled", false))
        // The WebView's package name and version code must both be recorded as custom keys.
        assertTrue(reporter.customKeys.keys.containsAll(listOf("webview_package_name", "webview_version_code")))
    }
}
