/*
 * Hosts the migration screens under a toolbar whose navigation icon finishes the activity, and
 * keeps the window title in step with the label of each navigation destination reached through
 * nav_host.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.meltenex.app.R
import app.ui.binding.ToolbarBinding2

class ECMigrationActivity : AppCompatActivity() {

    lateinit var binding: ToolbarBinding2
    lateinit var navigator: NavController

    //region override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding2.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(toolbar)
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // findNavController looks up nav_host in the content view, so it must come after
        // setContentView above.
        navigator = Navigation.findNavController(this, R.id.nav_host).apply {
            addOnDestinationChangedListener { _, destination, _ ->
                title = destination.label
            }
        }
    }
    //endregion override
}
