/*
 * Shows a zoomable heat-map image for the AMID passed in the launch intent. onCreate rejects an
 * empty AMID, wires the close button and three mode buttons, each bound to its own controller
 * through a click listener, and starts with heat map selected. loadImage fetches with Picasso and
 * reports failures through HeatmapImageCallback. In landscape the controls start hidden, and
 * handleTouch flips them on each finger-down.
 */
package eu.evrolor.cerebro.heatmap

import android.app.Activity
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import common.ui.view.util.background.ItemBackgroundProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.MemoryPolicy
import eu.securecam.cerebro.R
import it.sephiroth.android.library.imagezoom.ImageViewTouch

class HeatmapActivity : Activity() {
    /**
     * Written only in onCreate, from the intent extra; an empty value ends the activity there.
     */
    internal var amid: String = ""
        private set
    internal var label: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_heatmap)

        // A missing extra becomes the empty string, so the one isEmpty check covers both a missing
        // and an empty AMID.
        this.amid = this.intent.getStringExtra("ARG_AMID") ?: ""

        if (this.amid.isEmpty()) {
            Toast.makeText(this, "Invalided AMID: ${this.amid}", Toast.LENGTH_SHORT).show()
            // finish does not stop onCreate, so the return keeps the view wiring below from
            // running.
            finish()
            return
        }


        val closeButton = findViewById<View>(R.id.heatmap_closeButton)
        val context = closeButton.context
        val backgroundResource = ItemBackgroundProvider(context).getBackgroundResource()
        closeButton.setBackgroundResource(backgroundResource)
        closeButton.setOnClickListener(CloseClickListener(this))
        val heatMapController = HeatMapController(this)
        val pathTrackingController = PathTrackingController(this)
        val bothController = BothController(this)

        val heatMapButton = findViewById<Button>(R.id.heatMap_display_button)
        val pathTrackingButton = findViewById<Button>(R.id.pathTracking_display_button)
        val bothButton = findViewById<Button>(R.id.both_display_button)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            heatMapButton.visibility = View.GONE
            pathTrackingButton.visibility = View.GONE
            bothButton.visibility = View.GONE
            closeButton.visibility = View.GONE
        }

        // Heat map is selected at start without a click, so its button is tinted by hand; the
        // other two keep an untinted background until a listener repaints them.
        heatMapController.select()

        heatMapButton.background.setColorFilter(
            ContextCompat.getColor(this, R.color.controller_ios_like),
            PorterDuff.Mode.MULTIPLY
        )
        heatMapButton.setOnClickListener(
            HeatMapClickListener(
                heatMapButton,
                heatMapController,
                pathTrackingButton,
                bothButton
            )
        )
        pathTrackingButton.setOnClickListener(
            PathTrackingClickListener(
                pathTrackingButton,
                pathTrackingController,
                heatMapButton,
                bothButton
            )
        )

        bothButton.setOnClickListener(
            BothClickListener(
                bothButton,
                bothController,
                pathTrackingButton,
                heatMapButton
            )
        )
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<ImageViewTouch>(R.id.heatmap_imageView)
                .setOnTouchListener(HeatmapTouchListener(this))
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Uses the amid and label passed in, not the fields, and shows a spinning
     * CircularProgressDrawable until the image arrives.
     */
    internal fun loadImage(amid: String, label: String) {
        Picasso.get().load(HeatmapUrl(amid, label).build()).apply {
            placeholder(
                CircularProgressDrawable(this@HeatmapActivity).apply {
                    setStyle(CircularProgressDrawable.DEFAULT)
                }
            )
            // NO_CACHE skips the lookup in Picasso's memory cache and NO_STORE keeps the result
            // out of it, so a repeated call never reuses a bitmap already held for the same URL.
            memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            into(findViewById<ImageView>(R.id.heatmap_imageView), HeatmapImageCallback(this@HeatmapActivity))
        }
    }

    internal fun handleTouch(event: MotionEvent) {
        // Only ACTION_DOWN counts, so one tap toggles once and not again on move or up events.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            toggleControls()
        }
    }

    private fun toggleControls() {
        val heatMapButton = this.findViewById<Button>(R.id.heatMap_display_button)
        // Each view flips on its own: VISIBLE becomes GONE, anything else becomes VISIBLE. From
        // the landscape start, the first touch shows all four and the second hides them.
        heatMapButton.visibility = if (heatMapButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        val pathTrackingButton = this.findViewById<Button>(R.id.pathTracking_display_button)
        pathTrackingButton.visibility = if (pathTrackingButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        val bothButton = this.findViewById<Button>(R.id.both_display_button)
        bothButton.visibility = if (bothButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        val closeButton = this.findViewById<ImageView>(R.id.heatmap_closeButton)
        closeButton.visibility = if (closeButton.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    companion object {
    }
}
