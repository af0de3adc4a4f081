/*
 * Wraps TemplateActivity as a function of Unit, so an observer of a Unit event can start
 * ECMigrationActivity with the activity as context.
 */
package app.menu

import android.content.Intent
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.ec_migration.ECMigrationActivity

/**
 * Opens the EC migration screen.
 */
class EcMigrationLauncher(

    val activity: TemplateActivity

) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        activity.startActivity(Intent(activity, ECMigrationActivity::class.java))
    }

}
