/*
 * Hosts the barcode scanner screen. onCreate inflates a data-bound layout tied to the scan view
 * model and sets the decoder formats and status text from the view model's mode. It also hands the
 * scan result and the URL, stamp and finish events to handler objects that are given this
 * activity. The camera view is paused and resumed with the activity, and each resume logs the
 * mode's tracking name.
 */
package sc.stamp.briralix.template.ui.codereader

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.menu.createViewModelFactory
import app.scan.ScanState
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.meltenex.app.R
import app.ui.util.observeEvent
import app.ui.binding.ScannerBinding
import logging.ScreenTracker

class CodeReaderActivity : AppCompatActivity() {

    private lateinit var binding: ScannerBinding

    val viewModel: ScanState by viewModels { createViewModelFactory(this) }

    /**
     * The exit animation is set right after super.finish(), so it replaces the default close
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.none,
            R.anim.exit,
        )
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, and setContentView then attaches its root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.code_reader_activity, null, false)
        binding.setScanState(viewModel)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not update.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        val formats = viewModel.mode.formats
        // The decoder only recognizes the formats the current mode lists.
        binding.barcodeView.setDecoderFactory(DefaultDecoderFactory(formats))

        // The safe call skips the text when the layout has no status view with this id.
        findViewById<TextView>(R.id.zxing_status_view)?.text = getString(viewModel.mode.messageRes)

        viewModel.scanResult.observe(
            this@CodeReaderActivity,
            Observer(ScanResultObserver(this@CodeReaderActivity)),
        )

        viewModel.urlEvent.observeEvent(
            this@CodeReaderActivity,
            UrlEventHandler(this@CodeReaderActivity),
        )

        viewModel.stampEvent.observeEvent(
            this@CodeReaderActivity,
            StampEventHandler(this@CodeReaderActivity),
        )

        viewModel.finishEvent.observeEvent(
            this@CodeReaderActivity,
            FinishEventHandler(this@CodeReaderActivity),
        )
    }

    override fun onPause() {
        super.onPause()
        // The camera is released while the activity is not in the foreground.
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()

        // Tracking runs before the camera resumes, on every return to the foreground.
        ScreenTracker.trackScreen(viewModel.mode.trackingName)

        binding.barcodeView.resume()
    }
}
