/*
 * Configures one home-screen widget by letting the user pick a SIM and a background style, then
 * writing that choice to the widget. onCreate reads the widget id, sets a cancelled result, and
 * starts coroutines that collect the view models' state and event flows along with the done button
 * and style toggle. A SIM selection and a background selection are combined into WidgetData, which
 * updates the real widget, fills the on-screen preview and switches the result to OK. An
 * AuthRequired event opens an auth activity, and only a successful return reloads the SIM list.
 * widgetId is shared by every step and is only valid after onCreate.
 */
package com.calvania.calralia.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.model.SimItem
import dagger.hilt.android.AndroidEntryPoint
import databinding.WidgetConfigureBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import localization.LocalizationManager
import viewflows.checkedIds
import viewflows.clicks
import widgetbackground.WidgetBackground
import widgetdata.WidgetData
import widgetdata.WidgetDataMapper

@AndroidEntryPoint
class SimWidgetConfigureActivity : AppCompatActivity() {

    private val simListViewModel: GetSimListViewModel by viewModels()
    private val widgetBackgroundViewModel: GetWidgetBackgroundViewModel by viewModels()
    /**
     * Holds 0 until onCreate reads the real id from the launching intent.
     */
    private var widgetId = 0
    @Inject
    lateinit var localizationManager: LocalizationManager
    private lateinit var binding: WidgetConfigureBinding

    /**
     * Lazy so the adapter is built on first use in onCreate, after injection has set
     * localizationManager and after onSimSelected below has been initialized.
     */
    private val adapter by lazy { SimListAdapter(onSimSelected, localizationManager) }
    /**
     * The pick goes to the view model with the current widgetId; the outcome returns as a
     * SimSelection on its events flow.
     */
    private var onSimSelected: (SimItem) -> Unit = {
        simListViewModel.selectSim(widgetId, it)
    }

    private fun showSimList(sims: List<SimItem>) = with(binding) {
        loading.hide()
        adapter.submitList(sims)
        // Cleared first so that each Loaded state shows exactly one placeholder card with
        // translated sample text, rather than stacking another.
        simList.removeAllViews()
        LayoutInflater.from(applicationContext)
            .inflate(R.layout.widget_placeholder, simList)
        simList.findViewById<TextView>(R.id.tv_widget_title).text =
            localizationManager.translate("widget.esim-name")
        simList.findViewById<TextView>(R.id.tv_country_name).text =
            localizationManager.translate("widget.location")
        simList.findViewById<TextView>(R.id.tv_last_updated).text =
            localizationManager.translate("widget.just-now")
    }

    /**
     * The other button is unchecked before the matching one is checked, so the toggle always shows
     * the saved style of the widget.
     */
    private fun updateBackgroundToggle(background: WidgetBackground) = with(binding) {
        when (background) {
            is WidgetBackground.Solid -> {
                bgColorToggle.uncheck(R.id.btn_gradient)
                bgColorToggle.check(R.id.btn_solid)
            }

            is WidgetBackground.Gradient -> {
                bgColorToggle.uncheck(R.id.btn_solid)
                bgColorToggle.check(R.id.btn_gradient)
            }
        }
    }

    private fun initBinding() {
        binding = WidgetConfigureBinding.inflate(layoutInflater)
        with(binding) {
            setContentView(root)
            chooseEsimTitle.text = localizationManager.translate("widget.choose-esim")
            doneBtn.text = localizationManager.translate("widget.save-widget")
            chooseStyleTitle.text = localizationManager.translate("widget.choose-esim-style")
            nativeTitle.text = localizationManager.translate("widget.native")
        }
    }

    /**
     * Any result other than RESULT_OK closes the screen, keeping the RESULT_CANCELED set in
     * onCreate.
     */
    private fun onAuthResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            simListViewModel.loadSims(widgetId)
        } else {
            finish()
        }
    }

    private fun render(state: WidgetConfigurationUIState) {
        when (state) {
            is Loading -> binding.loading.show()
            is Loaded -> showSimList(state.sims)
            is Done -> {
                binding.loading.hide()
                // Done hides the spinner and reports RESULT_CANCELED, with the widget id attached
                // as an extra.
                setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId) })
            }
        }
    }

    private fun showWidgetPreview(data: WidgetData) = with(binding) {

        loading.hide()
        widgetPreviewContainer.removeAllViews()

        val inflater = LayoutInflater.from(applicationContext)
        val layoutRes = layoutFor(data)

        val preview = inflater.inflate(layoutRes, widgetPreviewContainer)

        // The real preview replaces the placeholder list, so that list is emptied and hidden.
        simList.removeAllViews()
        simList.visibility = View.GONE

        val title = preview.findViewById<TextView>(R.id.tv_widget_title)
        val country = preview.findViewById<TextView>(R.id.tv_country_name)
        val lastUpdated = preview.findViewById<TextView>(R.id.tv_last_updated)
        val progressBar = preview.findViewById<ProgressBar>(R.id.circular_progress_bar)
        val usedTv = preview.findViewById<TextView>(R.id.tv_remaining_data)
        val unlimitedOverlay = preview.findViewById<ImageView>(R.id.iv_preview_image)

        unlimitedOverlay.visibility = View.GONE

        // For example, a countryCount of 3 shows "3 " followed by the translated word; a count of
        // 1 or less shows countryName.
        val countryName = if (data.countryCount > 1) {
            "${data.countryCount} ${localizationManager.translate("widget.countries")}"
        } else {
            data.countryName
        }

        title.text = data.title
        country.text = countryName
        lastUpdated.text = TimeFormatter.format(data.lastUpdated)

        if (data.isUnlimited) {
            progressBar.progress = 100
            usedTv.text = localizationManager.translate("widget.infinite-mark")
        } else {
            // Floating-point division keeps fractions, so 250 used of 1000 gives 0.25 * 100 = 25.
            // Integer division would give 0. A totalData of 0 gives infinity or NaN, which toInt
            // turns into Int.MAX_VALUE or 0.
            progressBar.progress = ((data.usedData.toFloat() / data.totalData) * 100).toInt()
            usedTv.text = formatData(data.usedData)
            lastUpdated.visible()
        }

        val gradient = when (data.background) {

            WidgetBackground.Solid -> {
                AppCompatResources.getDrawable(applicationContext, R.drawable.bg_widget_solid)
                    as GradientDrawable
            }

            WidgetBackground.Gradient -> {
                // Integer.decode accepts "#" or "0x" hex and decimal, and throws
                // NumberFormatException on anything else. A missing endColor repeats startColor,
                // giving a single-colour fill.
                val startColor: Int = Integer.decode(data.startColor)
                val endColor = data.endColor?.let { Integer.decode(it) } ?: startColor

                // Colors are stored without alpha, so make them fully opaque
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf((startColor + 0xFF000000).toInt(), (endColor + 0xFF000000).toInt())
                )
            }
        }
        widgetPreviewContainer.background = gradient
    }

    /**
     * Each time a new pair of selections arrives, this pushes the data to the live widget, syncs
     * the toggle and preview, enables done, and marks the result OK.
     */
    private fun saveWidget(
        sim: SimSelection,
        background: BackgroundSelection,
    ) {
        val data = WidgetDataMapper.map(sim.item, background.style)

        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        updateWidget(
            applicationContext,
            appWidgetManager,
            widgetId,
            data,
            localizationManager
        )
        updateBackgroundToggle(data.background)
        showWidgetPreview(data)
        binding.bgOptions.visible()
        binding.doneBtn.isEnabled = true

        setResult(Activity.RESULT_OK, Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId) })
    }

    private fun launchAuth() {
        // An implicit action intent; its result is delivered to onAuthResult through authLauncher.
        val intent = Intent("com.calvania.calralia.AUTH")
        authLauncher.launch(intent)
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAuthResult(it)
        }

    private fun closeActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that leaving at any point before a save reports a cancelled configuration.
        setResult(RESULT_CANCELED)
        // Missing extras or a missing key both fall back to INVALID_APPWIDGET_ID.
        widgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        initBinding()

        binding.simRecycler.adapter = adapter

        // launchWhenStarted suspends each collector while the activity is below STARTED, so no UI
        // is touched while stopped.
        lifecycleScope.launchWhenStarted {
            simListViewModel.uiState.collect { state ->
                render(state)
            }
        }

        lifecycleScope.launchWhenStarted {
            // combine emits nothing until both flows have produced a value. After that, a new
            // value from either flow re-saves with the latest value of the other.
            combine(
                simListViewModel.events.filterIsInstance<SimSelection>(),
                widgetBackgroundViewModel.selections.filterIsInstance<BackgroundSelection>()
            ) { sim, background -> sim to background }
                .collect { (sim, background) ->
                    saveWidget(sim, background)
                }
        }

        lifecycleScope.launchWhenStarted {
            simListViewModel.events.filterIsInstance<AuthRequired>().collect {
                launchAuth()
            }
        }

        lifecycleScope.launchWhenStarted {
            binding.doneBtn.clicks().collect {
                closeActivity()
            }
        }

        lifecycleScope.launchWhenStarted {
            // Only the two style buttons map to a background; any other checked id is ignored.
            binding.bgColorToggle.checkedIds().collect { id ->
                when (id) {
                    R.id.btn_solid ->
                        widgetBackgroundViewModel.setBackground(
                            widgetId,
                            WidgetBackground.Solid
                        )

                    R.id.btn_gradient ->
                        widgetBackgroundViewModel.setBackground(
                            widgetId,
                            WidgetBackground.Gradient
                        )
                }
            }
        }

        // Checked after setup; with no valid id the screen closes and the cancelled result stands.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the auth activity, so loading can also
        // be triggered alongside onAuthResult.
        simListViewModel.loadSims(widgetId)
        widgetBackgroundViewModel.loadBackground(widgetId)
    }
}
