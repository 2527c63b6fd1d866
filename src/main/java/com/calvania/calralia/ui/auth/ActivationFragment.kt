/*
 * Drives the screen where a user enters a one-time code, either to activate a new account or to
 * verify a changed email address. Arguments are read from the hosting activity's intent extras in
 * onCreateView. onActivityCreated then registers observers on the view model and the injected
 * UserObserver before any request can be sent. Each request shows the loading indicator, and each
 * observer hides it again and shows a success or error message according to the result's status.
 * Successful activation or verification ends in closeActivity, which registers the device,
 * refreshes the widget and finishes the activity.
 */
package com.calvania.calralia.ui.auth

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.R
import com.calvania.calralia.shared.model.Device
import com.calvania.calralia.shared.model.EmailUpdate
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.Login
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserObserver
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.ui.mysims.MySimsUpdater
import com.calvania.calralia.ui.profile.ChangeEmailFragment
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.analytics.PropertyName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.event.PropertyCategory
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.utils.KeepUtils
import com.calvania.calralia.util.exitAnimation
import com.calvania.calralia.util.hideActionBar
import com.calvania.calralia.util.makeLinks
import com.calvania.calralia.util.showError
import com.calvania.calralia.util.showSucces
import com.calvania.calralia.util.startHome
import com.calvania.calralia.util.statusBarColor
import com.calvania.calralia.widgets.SimWidget
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentActivationBinding
import extensions.hide
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.LocalizationManager

@AndroidEntryPoint
class ActivationFragment : Hilt_ActivationFragment() {

    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var userData: UserObserver

    private var pendingMessage = ""

    private lateinit var binding: FragmentActivationBinding

    private val viewModel by viewModels<AuthViewModel>()

    /**
     * Set in onCreateView from the hosting activity's intent extras, before any of the methods
     * below read it.
     */
    private var args: ActivationFragmentArgs? = null

    /**
     * Copied from the arguments; it decides whether a successful activation first fetches a
     * welcome voucher or closes at once.
     */
    private var newUser = false

    private fun initEmail() {
        statusBarColor(this, R.color.windowBackground)

        // The code is re-sent automatically only when this fragment's parent carries the login
        // screen's tag.
        if (requireParentFragment().tag == LoginFragment.tag()) {
            viewModel.resendActivation(args?.emailPass()?.email)
        }

        // A non-empty prefilled value is put into the code field and submitted at once by
        // applyEmail; a null or empty one leaves the field for manual entry.
        args?.prefilledEmail()?.takeIf { it.isNotEmpty() }?.also { applyEmail(it) }
    }

    private fun setupListeners() {
        binding.button.setOnButtonClicked {
            // Codes of three characters or fewer are rejected locally. For example, "123" shows
            // the otp-required error and sends nothing, while "1234" goes on to a request.
            if (binding.codeInput.text.isNullOrEmpty() || binding.codeInput.text?.length!! <= 3) {
                showError(this, localizationManager.getString("messages.error.otp-required"))
            } else if (ChangeEmailFragment.isEmailChangeFlow()) {
                viewModel.verifyEmail(
                    args?.emailPass()?.email!!,
                    binding.codeInput.text.toString()
                )
            } else if (args?.isEmailChange() == true) {
                viewModel.verifyEmail(
                    args?.emailPass()?.email!!,
                    binding.codeInput.text.toString()
                )
            } else {
                viewModel.activateAccount(args?.emailPass()?.email, binding.codeInput.text.toString())
            }
        }

        // The resend text reuses onConfirmClick, which picks the resend request that matches the
        // current flow.
        binding.textResend.setOnClickListener {
            onConfirmClick(it)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * Shows the loading indicator before sending; the observers in observeEmailUpdate hide it
     * again when the result arrives.
     */
    private fun onConfirmClick(view: View) {
        showLoading()

        if (args?.isEmailChange() == true) {

            // In the email-change flow, the resend goes through UserObserver with the email and
            // password, and its result arrives on emailUpdateData.
            userData.getEmailUpdate(EmailUpdate(args?.emailPass()?.email, args?.emailPass()?.password))
        } else {
            viewModel.resendActivation(args?.emailPass()?.email)
        }
    }

    /**
     * Back finishes the whole hosting activity, not just this fragment, and then applies the exit
     * animation.
     */
    private fun onBackClick(view: View) {
        requireActivity().finish()
        activity?.let { exitAnimation(it) }
    }

    private fun setupDescriptionLinks() {
        binding.textInfo.text =
            localizationManager.getString("scenes.otp.description")
        // makeLinks receives the {email} token, a click handler and the email prefixed by a line
        // break, styled with the primary text colour and the IBM Plex Sans font.
        makeLinks(
            binding.textInfo,
            arrayOf(Triple("{email}", View.OnClickListener { a -> onLinkClick(a) }, "\n" + args?.emailPass()?.email)),
            requireContext(),
            R.color.primary_text,
            ResourcesCompat.getFont(requireContext(), R.font.ibm_plex_sans_text)
        )
    }

    private fun onLinkClick(view: View) {


    }

    private fun observeLoginResults() {
        // Handles activation results. On success, the email and password are handed to
        // UserObserver before the session is stored.
        viewModel.activationResult.observe(viewLifecycleOwner, EventObserver {
            if (it.status == Status.SUCCESS) {
                userData.setEmailPass(args?.emailPass())

                it.data?.let { login ->
                    hideLoading()
                    preferenceStorage.setSession(login)
                    EventManager().sendEvent(
                        EventCategory(
                            EventName.signup,
                            Bundle().apply {
                                putString("method", "email")
                                // The whole login object from the result goes under "user" here,
                                // while the user property below receives only login.user.
                                putParcelable("user", it.data)
                            }
                        )
                    )
                    EventManager().sendUserProperties(
                        PropertyCategory(
                            PropertyName.setUser,
                            Bundle().apply {
                                putParcelable("user", login.user)
                            }
                        )
                    )
                    preferenceStorage.setLoggedIn(true)
                    MySimsUpdater.setUpdatePending(true)
                    // A new user first requests the welcome voucher, and that observer closes the
                    // activity; anyone else closes now.
                    if (newUser) {
                        loadWelcomeVoucher(login)
                    } else {
                        closeActivity()
                    }
                }
            } else if (it.status == Status.LOADING) {
                showLoading()
            } else if (it.status == Status.ERROR) {
                hideLoading()
                showError(this, it.message)
            }
        })
        // Handles verification results. On success the user is reloaded through userMe, and its
        // callback sets the logged-in state and closes with the email-change success message.
        viewModel.verifyResult.observe(viewLifecycleOwner, EventObserver {
            if (it.status == Status.SUCCESS) {
                userData.setEmailPass(args?.emailPass())

                it.data?.let {

                    userData.userMe(requireActivity()) {
                        preferenceStorage.setLoggedIn(true)
                        MySimsUpdater.setUpdatePending(true)
                    val prefilledEmail = args?.prefilledEmail()
                        // A pending email change is flagged only when the arguments carry no
                        // prefilled value.
                        if (prefilledEmail.isNullOrEmpty()) {
                            ChangeEmailFragment.setPendingEmailChange(true)
                        }
                        closeActivity(localizationManager.getString("messages.success.email-change"))
                        ChangeEmailFragment.setEmailChangeActive(false)
                    }

                }

            } else if (it.status == Status.LOADING) {
                showLoading()
            } else if (it.status == Status.ERROR) {
                hideLoading()
                showError(this, it.message)
            }
        })


    }

    private fun observeEmailShowError() {

        // In the email-change flow a request is sent at once, and the state it reports drives the
        // loading indicator and error messages in the observer below.
        if (ChangeEmailFragment.isEmailChangeFlow()){
            userData.getEmailShowErrorUpdate(EmailUpdate(args?.emailPass()?.email,args?.emailPass()?.password))
        }

        userData.getEmailShowErrorUpdate.observe(viewLifecycleOwner,EventObserver {   it ->

            when {
                it.status == Status.SUCCESS -> {
                    hideLoading()
                }

                it.status == Status.LOADING -> {
                    showLoading()
                }

                it.status == Status.ERROR -> {
                    hideLoading()
                    showError(this, it.message)
                }
            }
        })
    }

    private fun observeEmailUpdate() {

        // Only success and error are handled here; for a tap on resend, onConfirmClick has already
        // shown the indicator before the request.
        viewModel.resendActivationResult.observe(viewLifecycleOwner, EventObserver { it ->
            if (it.status == Status.SUCCESS) {
                hideLoading()
                showSucces(this, it.data?.message)

            } else if (it.status == Status.ERROR) {
                hideLoading()
                showError(this, it.message)
            }
        })

        userData.emailUpdateData.observe(viewLifecycleOwner, EventObserver { it ->
            if (it.status == Status.SUCCESS) {
                showSucces(this, it.data?.message)
                hideLoading()
            } else if (it.status == Status.ERROR) {
                hideLoading()

                showError(this, it.message)
            }
        })
    }

    private fun loadWelcomeVoucher(login: Login) {
        // The request is sent before the observer is attached, and the observer then handles each
        // voucher type in turn.
        viewModel.requestUserWelcome(login.token)
        viewModel.userWelcomeResult.observe(viewLifecycleOwner, EventObserver {

            if (it.status == Status.SUCCESS) {
                // The voucher is stored before its type is examined, so it is kept even when its
                // type is unknown or empty.
                KeepUtils.setKeepVoucher(it.data)
                if (!it.data?.voucherType.isNullOrEmpty()) {
                // A sim voucher starts a second request, while referral and zenvedex store the
                // login and their reward type.
                when (it.data?.voucherType) {
                    "sim" -> {
                        activateSim(
                            it.data!!
                        )
                    } "referral" -> {
                        KeepUtils.setRewardType("referral")
                        KeepUtils.setKeepLogin(login)
                        // The referral event is sent only when the voucher carries a code.
                        it.data?.code?.let { code ->
                            KeepUtils.setReferrer_code(code)
                            EventManager().sendEvent(
                                EventCategory(
                                    EventName.referral_code_applied,
                                    Bundle().apply {
                                        putString("code", code)
                                        putString("via", "sign_up")
                                    }
                                )
                            )
                        }
                    } "zenvedex" -> {
                        KeepUtils.setRewardType("zenvedex")
                        KeepUtils.setKeepLogin(login)
                    }
                    else -> {

                    }
                }}
            }
            // Any settled result, success or error, ends the flow; a voucher of unknown type or an
            // empty type still closes the activity. A sim voucher closes once its sim request settles.
            if (it.status != Status.LOADING && !(it.status == Status.SUCCESS && it.data?.voucherType == "sim")) {
                closeActivity()
            }
        })
    }

    private suspend fun registerDevice() {
        // The device is sent only when a Firebase token is obtained; with a null token nothing is
        // registered and closing still goes on.
        viewModel.fetchFirebaseToken()?.let { fcmToken ->
            userData.device(
                Device(
                    appType = "android",
                    deviceId = viewModel.deviceId,
                    fcmToken = fcmToken
                )
            )
        }
    }

    /**
     * Despite the parameter name, the value goes into the code input and is submitted at once: as
     * email verification in the email-change flow, otherwise as account activation.
     */
    private fun applyEmail(email: String) {
        binding.codeInput.setText(email)
        if (args?.isEmailChange() == true) {
            args?.emailPass()?.email?.let {
                showLoading()
                viewModel.verifyEmail(
                    it,
                    binding.codeInput.text.toString()
                )
                // The resend link is hidden only on the email-change path.
                hide(binding.textResend)
            }
        } else {
            showLoading()

            viewModel.activateAccount(args?.emailPass()?.email, binding.codeInput.text.toString())

        }
        binding.codeInput.clearFocus()
    }


    fun activateSim(voucher: Voucher) {
        // Requires the voucher to carry a sim; a null sim throws at this point.
        val id = voucher.sim!!.id
        viewModel.requestSim(id)
        // The activity is closed only after the sim result settles, so the sim and reward type
        // are stored first.
        viewModel.simResult.observe(viewLifecycleOwner, EventObserver {
            if (it.status == Status.SUCCESS) {
                KeepUtils.setKeepSim(it.data!!)
                KeepUtils.setRewardType("voucher")
            }
            if (it.status != Status.LOADING) {
                closeActivity()
            }
        })
    }

    /**
     * Observers are registered before initEmail and setupListeners, which may send requests
     * immediately, so their results always meet a live observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeLoginResults()
        observeEmailUpdate()
        initEmail()
        setupListeners()
        observeEmailShowError()
        setupDescriptionLinks()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Arguments come from the activity intent's extras rather than the fragment's own
        // arguments, and those extras must be present.
        args = ActivationFragmentArgs.fromBundle(requireActivity().intent?.extras!!)
        args?.let { newUser = it.isNewUserFlow() }
        binding = DataBindingUtil.inflate<FragmentActivationBinding>(
            inflater, R.layout.fragment_activation, container, false
        ).apply {
            lifecycleOwner = this@ActivationFragment
            // The layout binds to the view model as vm and receives the localization manager for
            // its text.
            vm = viewModel
            this.localizationManager = this@ActivationFragment.localizationManager
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideActionBar(this)
    }

    /**
     * Successful paths end here. Inside the coroutine, device registration runs first, then the
     * loading indicator is hidden and the widget is told to update. The message reaches the user
     * only if a home screen is started.
     */
    fun closeActivity(message: String = "") {
        lifecycleScope.launch {
            registerDevice()
            hideLoading()
            SimWidget.sendUpdateBroadcast(requireContext())
            // Only open home when this activity is the task root and was not launched for auth
            if (requireActivity().isTaskRoot && requireActivity().intent.action != "com.calvania.calralia.AUTH") startHome(
                message = message
            )
            requireActivity().finish()
        }
    }


    fun hideLoading() {
        binding.loading.hide()
    }

    fun showLoading() {
        binding.loading.show()
    }
}
