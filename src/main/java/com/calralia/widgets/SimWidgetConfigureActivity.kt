/*
 * Runs the setup screen for a newly placed home-screen widget. It reads the widget id from the
 * launching intent, loads SIMs through WidgetSimViewModel and the background type through
 * GetWidgetBackgroundViewModel, and renders each SIM state. A tapped SIM and a checked toggle are
 * each saved under that widget id. Once a WidgetSimSaved event and a WidgetBackgroundSelected
 * value have both arrived, updateWidget pushes the widget, draws a preview card and sets
 * RESULT_OK. Until then the result stays RESULT_CANCELED, so leaving early reports cancellation to
 * the widget host.
 */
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
import com.calralia.common.io.model.DarkLight
import com.calralia.common.io.model.EsimColor
import com.calralia.common.io.model.WidgetBackgroundType
import com.calralia.sdk.model.SimItem
import com.calralia.widgets.databinding.SimWidgetConfigureBinding
import app.util.collectWhenStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import app.localization.FIRST_STEP_ONBOARDING_INSTRUCTION_TITLE
import app.localization.LocaleHolder
import app.localization.SECOND_STEP_ONBOARDING_INSTRUCTION_TITLE
import app.localization.WIDGET_COUNTRY_TITLE
import app.localization.WIDGET_ESIM_NAME_FIELD_TITLE
import app.localization.getInfiniteMarkText
import app.localization.getLocationLabel
import app.localization.getNativeLabel
import app.localization.saveWidgetLabel
import app.callback.checkedChanges
import app.callback.clicks
import app.res.LayoutIds
import com.calralia.widgets.presentation.SimWidgetUtils
import model.WidgetSim
import resources.DrawableIds
import resources.ViewIds
import uq.withBackgroundType
import widget.SimsIdle
import widget.SimsLoaded
import widget.SimsLoading
import widget.TimeAgoFormatter
import widget.WidgetEvent
import widget.WidgetMarker
import widget.WidgetSimViewModel

/**
 * Widget configuration activity launched when the user pins a new widget.
 * Shows a list of SIMs and lets the user pick one.
 * Flow: Tap on sim -> Tap on background -> Tap on Done. Done button is enabled
 * after selecting a sim and a background.
 */
class SimWidgetConfigureActivity : BaseWidgetActivity() {

    /**
     * The viewModels delegates create each ViewModel on first access and keep it across
     * configuration changes.
     */
    private val simListViewModel: WidgetSimViewModel by viewModels()
    private val backgroundViewModel: GetWidgetBackgroundViewModel by viewModels()
    /**
     * The lazy delegate delays building the adapter until onCreate first touches it. By then
     * simSelectionCallback, which is declared further down, has been initialised.
     */
    private val adapter by lazy { SimListAdapter(simSelectionCallback) }

    /**
     * This keeps INVALID_APPWIDGET_ID when the intent has no id extra, and onCreate then finishes
     * the activity.
     */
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
     * The launcher is registered as a property initialiser, before the activity starts, as the
     * Activity Result API requires. Its result goes to handleAuthResult.
     */
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleAuthResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cancelled result is set first, so a back press or any early finish before
        // updateWidget reports cancellation.
        setResult(RESULT_CANCELED)

        // The default argument keeps the invalid id when the extras exist but lack
        // EXTRA_APPWIDGET_ID.
        intent.extras?.let { extras ->
            widgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // This must run before any use of binding, because it assigns the lateinit property.
        setupContent()

        binding.recyclerView.adapter = adapter

        collectWhenStarted {
            simListViewModel.state.collect { state -> render(state) }
        }

        collectWhenStarted {
            // combine waits until both flows have emitted at least once, then emits again with the
            // latest pair whenever either flow emits. So switching the background after a SIM is
            // saved calls updateWidget again with the same SIM.
            combine(
                simListViewModel.events.filterIsInstance<WidgetEvent.WidgetSimSaved>(),
                backgroundViewModel.getBackgroundType().filterIsInstance<WidgetBackgroundSelected>(),
                ::Pair
            ).collect { (simSelected, backgroundSelected) ->
                updateWidget(simSelected, backgroundSelected)
            }
        }

        // Each SimsEmitted event opens the external auth screen.
        collectWhenStarted {
            simListViewModel.events.filterIsInstance<WidgetEvent.SimsEmitted>()
                .collect { launchAuth() }
        }

        // Done only finishes; whatever result render or updateWidget last set is the one returned.
        collectWhenStarted { binding.actionButton.clicks().collect { closeActivity() } }

        collectWhenStarted {
            // Only the two toggle ids save a background type; any other checked id is ignored.
            binding.toggleGroup.checkedChanges()
                .collect { checkedId ->
                    when (checkedId) {
                        ViewIds.primaryButton -> {
                            backgroundViewModel.saveBackgroundType(widgetId, DarkLight)
                        }
                        ViewIds.secondaryButton -> {
                            backgroundViewModel.saveBackgroundType(
                                widgetId,
                                EsimColor
                            )
                        }
                    }
                }
        }

        // This check runs after the collectors are registered; finishing here returns the
        // RESULT_CANCELED set above.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) finish()
    }

    override fun onResume() {
        super.onResume()
        // Both loads repeat every time the activity comes to the foreground, including the return
        // from the auth screen.
        simListViewModel.loadWidget(widgetId)
        backgroundViewModel.loadBackgroundType(widgetId)
    }

    /**
     * Each SIM state maps to one UI action: a spinner while loading, the SIM list once loaded, or
     * an enabled Done when idle.
     */
    private fun render(state: WidgetMarker) {
        when (state) {
            is SimsLoading -> binding.loadingView.showLoading()
            is SimsLoaded -> {
                showSimList(state.sims)
            }

            is SimsIdle -> {
                // When idle, Done is enabled but the result stays cancelled, now with the widget
                // id attached.
                binding.loadingView.hideLoading()
                binding.actionButton.isEnabled = true
                val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(RESULT_CANCELED, resultValue)
            }
        }
    }

    private fun setupContent() {
        binding = SimWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.messageText.text = LocaleHolder.FIRST_STEP_ONBOARDING_INSTRUCTION_TITLE
        binding.actionButton.text = LocaleHolder.saveWidgetLabel
        binding.hintText.text = LocaleHolder.SECOND_STEP_ONBOARDING_INSTRUCTION_TITLE
        binding.primaryButton.text = LocaleHolder.getNativeLabel()
    }

    /**
     * The footer is cleared first, so repeated SimsLoaded emissions replace the placeholder card
     * instead of stacking copies.
     */
    private fun showSimList(sims: List<SimItem>) {
        binding.loadingView.hideLoading()
        adapter.setItems(sims)
        binding.footer.removeAllViews()
        buildSelectSimCard()
    }

    private fun handleAuthResult(result: ActivityResult) {
        // RESULT_OK reloads the SIMs for this widget; any other code, including a back press from
        // the auth screen, closes this activity.
        if (result.resultCode == RESULT_OK) {
            simListViewModel.loadWidget(widgetId)
        } else {
            finish()
        }
    }

    private fun launchAuth() {
        authLauncher.launch(Intent("com.calralia.AUTH"))
    }

    private fun updateWidget(
        simSelected: WidgetEvent.WidgetSimSaved,
        backgroundSelected: WidgetBackgroundSelected
    ) {
        // The saved SIM paired with the chosen background type feeds both the home-screen widget
        // and the in-activity preview.
        val widgetSimData = withBackgroundType(simSelected.widgetSim, backgroundSelected.type)

        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        // This pushes the real home-screen widget before the preview is drawn.
        SimWidgetUtils.updateSimWidget(
            context = applicationContext,
            appWidgetManager = appWidgetManager,
            appWidgetId = widgetId,
            simItem = widgetSimData
        )

        // Sync the background toggle with the selected background.
        applyBackground(widgetSimData.backgroundType)

        // Render the sim card item with the sim data.
        renderSimCard(widgetSimData)

        // Update done button and result after rendering widget.
        binding.group.visibility = View.VISIBLE
        // Only this path returns RESULT_OK with the widget id.
        binding.actionButton.isEnabled = true
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(RESULT_OK, resultValue)
    }

    private fun renderSimCard(widgetSimData: WidgetSim) {
        binding.loadingView.hideLoading()
        // inflate with a non-null root attaches the layout to header and returns header itself.
        // Clearing header first makes the new preview replace the old one, and the later
        // findViewById calls search header.
        binding.header.removeAllViews()

        val context = applicationContext
        val layoutInflater = LayoutInflater.from(context)
        val packageView =
            layoutInflater.inflate(SimWidgetUtils.getWidgetLayoutId(widgetSimData), binding.header)

        binding.footer.removeAllViews()
        // The "select a SIM" placeholder card is hidden once a real card is shown.
        binding.footer.visibility = View.GONE

        // Each !! throws if the chosen widget layout lacks that view id.
        val operatorNameTextView =
            packageView.findViewById<TextView>(ViewIds.titleView)!!
        val capacityTextView =
            packageView.findViewById<TextView>(ViewIds.subtitleView)!!
        val validityTextView =
            packageView.findViewById<TextView>(ViewIds.valueView)!!
        val dataUsageProgress = packageView.findViewById<ProgressBar>(ViewIds.progressBar)!!
        val usageTextView = packageView.findViewById<TextView>(ViewIds.footerView)!!
        val iconImageView = packageView.findViewById<ImageView>(ViewIds.iconView)!!

        iconImageView.visibility = View.GONE

        val packageCount = widgetSimData.count
        // For example, a count of 3 shows "3 " followed by WIDGET_COUNTRY_TITLE. A count of 1 or 0
        // shows the subtitle instead.
        val capacityText = if (packageCount > 1) {
            "$packageCount ${LocaleHolder.WIDGET_COUNTRY_TITLE}"
        } else {
            widgetSimData.subtitle
        }

        operatorNameTextView.text = widgetSimData.title
        capacityTextView.text = capacityText
        validityTextView.text = TimeAgoFormatter.formatTimeAgo(widgetSimData.lastUpdated)

        // Render usage (progress bar and texts).
        if (widgetSimData.isUnlimited) {
            // An unlimited plan shows a full bar with the infinite mark in place of a size.
            dataUsageProgress.progress = 100
            usageTextView.text = LocaleHolder.getInfiniteMarkText()
        } else {
            // For example, 250 used of 1000 gives 0.25 × 100 = 25.0, so progress is 25. toInt
            // drops the fraction, so 33.9 becomes 33.
            val progress = (widgetSimData.dataUsed.toFloat() / widgetSimData.dataTotal) * 100
            dataUsageProgress.progress = progress.toInt()
            usageTextView.text = SimWidgetUtils.formatDataSize(widgetSimData.dataUsed)
            // Only the limited branch makes the validity text visible; the unlimited branch leaves
            // its visibility as the layout sets it.
            validityTextView.visibility = View.VISIBLE
        }

        val drawable = when (widgetSimData.backgroundType) {
            // A missing drawable raises an IllegalStateException through error(). A drawable that
            // is not a GradientDrawable fails the cast.
            DarkLight -> {
                (ContextCompat.getDrawable(applicationContext, DrawableIds.widgetBackground)
                    ?: error("Unable to cast to GradientDrawable")) as GradientDrawable
            }

            // Integer.decode accepts forms such as "#336699" or "0x336699" and throws
            // NumberFormatException on other text. A null secondary colour reuses the start
            // colour, giving a solid fill. For example, 0x336699 plus 0xFF000000L is 0xFF336699,
            // and toInt turns that into the opaque ARGB int.
            EsimColor -> {
                val startColor = Integer.decode(widgetSimData.primaryColor)
                val endColor = widgetSimData.secondaryColor?.let { Integer.decode(it) } ?: startColor

                // Force full alpha on the decoded RGB values.
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf((startColor + 0xFF000000L).toInt(), (endColor + 0xFF000000L).toInt())
                )
            }
        }

        binding.header.background = drawable
    }

    /**
     * Checking one button and unchecking the other keeps the toggle matching the saved background
     * type.
     */
    private fun applyBackground(background: WidgetBackgroundType) {
        when (background) {
            is DarkLight -> {
                binding.toggleGroup.check(ViewIds.primaryButton)
                binding.toggleGroup.uncheck(ViewIds.secondaryButton)
            }

            is EsimColor -> {
                binding.toggleGroup.check(ViewIds.secondaryButton)
                binding.toggleGroup.uncheck(ViewIds.primaryButton)
            }
        }
    }

    private fun closeActivity() = finish()

    private fun buildSelectSimCard() {
        val layoutInflater = LayoutInflater.from(applicationContext)
        // Inflating with footer as root attaches the card to footer, so the lookups below search
        // footer.
        layoutInflater.inflate(LayoutIds.widgetBase, binding.footer)
        val cardView: View = binding.footer

        cardView.findViewById<TextView>(ViewIds.titleView)!!.text =
            LocaleHolder.WIDGET_ESIM_NAME_FIELD_TITLE

        cardView.findViewById<TextView>(ViewIds.subtitleView)!!.text =
            LocaleHolder.getLocationLabel()

        // The app's marketing name, as the manifest labels the app.
        cardView.findViewById<TextView>(ViewIds.valueView)!!.text =
            getString(com.calvania.calralia.R.string.app_name)
    }
}
