package com.calralia.widgets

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
import androidx.core.content.ContextCompat
import backgrounds.ColorBackground
import backgrounds.ResourceBackground
import backgrounds.SimPackages
import com.calralia.model.SimItem
import com.calralia.widgets.databinding.SimWidgetConfigureBinding
import extensions.collectOnStart
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import app.localization.Strings
import app.localization.appMarketingName
import app.localization.doneButton
import app.localization.packagesAvailable
import app.localization.pinWidgetButton
import app.localization.selectBackgroundHeader
import app.localization.selectSim
import app.localization.tapSimPlaceholder
import app.localization.unlimited
import app.localization.widgetTitle
import simdata.WidgetSimData
import simdata.WidgetSimMapper
import ui.checkedChanges
import ui.clicks

/**
 * Widget configuration activity launched when the user pins a new widget.
 * Shows a list of SIMs and lets the user pick one.
 * Flow: Tap on sim -> Tap on background -> Tap on Done. Done button is enabled
 * after selecting a sim and a background.
 */
class SimWidgetConfigureActivity : BaseWidgetActivity() {

    private val simListViewModel: GetSimListViewModel by viewModels()
    private val backgroundViewModel: GetWidgetBackgroundViewModel by viewModels()
    /**
     * The adapter is created lazily because simSelectionCallback is declared below. Eager
     * construction would pass the still-null callback during field initialization.
     */
    private val adapter by lazy { SimListAdapter(simSelectionCallback) }

    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private lateinit var binding: SimWidgetConfigureBinding

    /**
     * Called when a SIM is selected.
     * It triggers saving the sim for this widget.
     */
    private val simSelectionCallback: (SimItem) -> Unit = { sim ->
        simListViewModel.saveWidgetSim(widgetId, sim)
    }

    /**
     * The launcher is registered at construction, since registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAuthResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A canceled result is set first, so leaving before updateWidget runs makes the launcher
        // discard the pending widget. updateWidget later replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)

        intent.extras?.let { extras ->
            widgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        setupContent()

        binding.simList.adapter = adapter

        collectOnStart {
            simListViewModel.uiState.collect { state -> render(state) }
        }

        collectOnStart {
            // combine emits only after both streams have produced a value, then again whenever
            // either one changes. The widget is therefore redrawn only once a SIM and a background
            // have both been chosen, and again on every later change to either.
            combine(
                simListViewModel.events.filterIsInstance<WidgetSimSelected>(),
                backgroundViewModel.backgroundType.filterIsInstance<WidgetBackgroundSelected>(),
                ::Pair
            ).collect { (simSelected, backgroundSelected) ->
                updateWidget(simSelected, backgroundSelected)
            }
        }

        collectOnStart {
            simListViewModel.events.filterIsInstance<ReloadEvent>()
                .collect { launchAuth() }
        }

        collectOnStart { binding.doneBtn.clicks().collect { closeActivity() } }

        collectOnStart {
            binding.bgColorToggle.checkedChanges()
                .collect { checkedId ->
                    when (checkedId) {
                        R.id.selectResBackground -> {
                            backgroundViewModel.saveBackgroundType(widgetId, ResourceBackground)
                        }
                        R.id.selectColorBackground -> {
                            backgroundViewModel.saveBackgroundType(
                                widgetId,
                                ColorBackground
                            )
                        }
                    }
                }
        }

        // The finish call comes after the collectors are registered, so an invalid id still leaves
        // them set up until the activity is destroyed.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) finish()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the auth screen. That one return
        // therefore triggers a refresh here and another in handleAuthResult.
        simListViewModel.refreshSims(widgetId)
        backgroundViewModel.loadBackgroundType(widgetId)
    }

    private fun render(state: WidgetConfigurationUIState) {
        when (state) {
            is LoadingState -> binding.loader.show()
            is LoadedState -> {
                showSimList(state.sims)
            }

            is EmptyState -> {
                binding.loader.hide()
                binding.doneBtn.isEnabled = true
                val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // The widget id is attached, but the result stays canceled, so with no SIMs the
                // widget is not added even though Done is enabled.
                setResult(RESULT_CANCELED, resultValue)
            }
        }
    }

    private fun setupContent() {
        binding = SimWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.text = Strings.widgetTitle()
        binding.doneBtn.text = Strings.doneButton()
        binding.bgOptionsTitle.text = Strings.selectBackgroundHeader()
        binding.pinWidgetHint.text = Strings.pinWidgetButton()
    }

    private fun showSimList(sims: List<SimItem>) {
        binding.loader.hide()
        adapter.setItems(sims)
        // The container is emptied first so the placeholder card is not added again on every
        // LoadedState.
        binding.selectSimContainer.removeAllViews()
        buildSelectSimCard()
    }

    private fun handleAuthResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A successful sign-in reloads the SIMs for this widget. Any other result closes the
            // activity, and the canceled result set in onCreate stays in place.
            simListViewModel.refreshSims(widgetId)
        } else {
            finish()
        }
    }

    private fun launchAuth() {
        authLauncher.launch(Intent("com.calralia.AUTH"))
    }

    private fun updateWidget(
        simSelected: WidgetSimSelected,
        backgroundSelected: WidgetBackgroundSelected
    ) {
        val widgetSimData = WidgetSimMapper.map(simSelected.item, backgroundSelected.type)

        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        SimWidgetRenderer.render(
            context = applicationContext,
            appWidgetManager = appWidgetManager,
            appWidgetId = widgetId,
            data = widgetSimData
        )

        // Sync the background toggle with the selected background.
        applyBackground(widgetSimData.background)

        // Render the sim card item with the sim data.
        renderSimCard(widgetSimData)

        // Update done button and result after rendering widget.
        binding.bgOptions.visibility = View.VISIBLE
        binding.doneBtn.isEnabled = true
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(RESULT_OK, resultValue)
    }

    private fun renderSimCard(widgetSimData: WidgetSimData) {
        binding.loader.hide()
        // The preview is cleared before inflating, because inflate with a root attaches to it and
        // repeated updates would otherwise stack views.
        binding.widgetPreview.removeAllViews()

        val context = applicationContext
        val layoutInflater = LayoutInflater.from(context)
        val packageView =
            layoutInflater.inflate(SimWidgetRenderer.layoutFor(widgetSimData), binding.widgetPreview)

        binding.selectSimContainer.removeAllViews()
        binding.selectSimContainer.visibility = View.GONE

        val operatorNameTextView =
            packageView.findViewById<TextView>(R.id.operatorName)
        val capacityTextView =
            packageView.findViewById<TextView>(R.id.capacity)
        val validityTextView =
            packageView.findViewById<TextView>(R.id.validity)
        val dataUsageProgress = packageView.findViewById<ProgressBar>(R.id.dataUsageProgress)
        val usageTextView = packageView.findViewById<TextView>(R.id.usage)
        val iconImageView = packageView.findViewById<ImageView>(R.id.icon)

        iconImageView.visibility = View.GONE

        val packageCount = widgetSimData.packageCount
        // When there is more than one package, the count replaces the capacity text. Example: 3
        // gives "3 " followed by the localized packagesAvailable text.
        val capacityText = if (packageCount > 1) {
            "$packageCount ${Strings.packagesAvailable()}"
        } else {
            widgetSimData.capacity
        }

        operatorNameTextView.text = widgetSimData.operatorName
        capacityTextView.text = capacityText
        validityTextView.text = widgetSimData.expiresAt.validity()

        // Render usage (progress bar and texts).
        if (widgetSimData.isUnlimited) {
            // Unlimited plans show a full bar.
            dataUsageProgress.progress = 100
            usageTextView.text = Strings.unlimited()
        } else {
            // totalData of zero gives a float division, not an exception: NaN or Infinity, which
            // toInt turns into 0 or Int.MAX_VALUE. Example: 750 remaining of 1000 total gives 75.
            val progress = (widgetSimData.remainingData.toFloat() / widgetSimData.totalData) * 100
            dataUsageProgress.progress = progress.toInt()
            usageTextView.text = SimWidgetRenderer.formatUsage(widgetSimData.remainingData)
            validityTextView.visibility = View.VISIBLE
        }

        val drawable = when (widgetSimData.background) {
            ResourceBackground -> {
                (ContextCompat.getDrawable(applicationContext, R.drawable.widget_background)
                    ?: error("Unable to cast to GradientDrawable")) as GradientDrawable
            }

            ColorBackground -> {
                // Integer.decode accepts "#", "0x" or decimal forms and throws
                // NumberFormatException on anything else, which crashes the preview.
                val startColor = Integer.decode(widgetSimData.gradientStart)
                // A null gradientEnd reuses the start color, so the preview shows a flat color
                // rather than a gradient.
                val endColor = widgetSimData.gradientEnd?.let { Integer.decode(it) } ?: startColor

                // Force full alpha on the decoded RGB values.
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf((startColor + 0xFF000000L).toInt(), (endColor + 0xFF000000L).toInt())
                )
            }
        }

        binding.widgetPreview.background = drawable
    }

    private fun applyBackground(background: SimPackages) {
        when (background) {
            is ResourceBackground -> {
                // Here a ResourceBackground checks the color button and unchecks the resource one;
                // ColorBackground does the reverse.
                binding.bgColorToggle.check(R.id.selectColorBackground)
                binding.bgColorToggle.uncheck(R.id.selectResBackground)
            }

            is ColorBackground -> {
                binding.bgColorToggle.check(R.id.selectResBackground)
                binding.bgColorToggle.uncheck(R.id.selectColorBackground)
            }
        }
    }

    private fun closeActivity() = finish()

    private fun buildSelectSimCard() {
        val layoutInflater = LayoutInflater.from(applicationContext)
        layoutInflater.inflate(R.layout.widget_select_sim_card, binding.selectSimContainer)
        // inflate attached the card to the container, so the lookups search the container itself.
        val cardView: View = binding.selectSimContainer

        cardView.findViewById<TextView>(R.id.operatorName).text =
            Strings.selectSim()

        cardView.findViewById<TextView>(R.id.capacity).text =
            Strings.tapSimPlaceholder()

        cardView.findViewById<TextView>(R.id.validity).text =
            Strings.appMarketingName()
    }
}
