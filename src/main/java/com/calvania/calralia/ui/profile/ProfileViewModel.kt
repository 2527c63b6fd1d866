/*
 * Backs the profile screens with request triggers, each a MutableLiveData of Event.
 * Transformations.switchMap maps each trigger to a repository call. A public load method sets a
 * new Event on its trigger, and switchMap then drops the previous repository LiveData and follows
 * the one for the new request. Because switchMap is lazy, no repository call starts until the
 * matching result LiveData has an active observer. Identities take a different path: a coroutine
 * fetches them and posts the list plus a separate "loaded" signal.
 */
package com.calvania.calralia.ui.profile

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.Zenvedex
import com.calvania.calralia.shared.model.Content
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.FaqResult
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.shared.model.Referral
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.UserUpdate
import com.calvania.calralia.util.prefs.IPreferenceStorage
import jh.AuthRepository
import jh.ProfileRepository
import kh.ContactRepository
import kotlinx.coroutines.launch
import yg.DeleteAllWidgetSimsUseCase

class ProfileViewModel @ViewModelInject constructor(
    private val preferenceStorage: IPreferenceStorage,
    authRepository: AuthRepository,
    profileRepository: ProfileRepository,
    private val deleteAllWidgetSimsUseCase: DeleteAllWidgetSimsUseCase,
    private val userRepository: ContactRepository
) : ViewModel() {

    /**
     * Each trigger wraps its request data in Event, so setting the same value again still counts
     * as a new emission. The switchMap lambdas that need the data read it with peekContent.
     */
    private val _logout = MutableLiveData<Event<String>>()
    private val _faq = MutableLiveData<Event<Unit>>()
    private val userUpdateEvents = MutableLiveData<Event<UserUpdate>>()
    private val _content = MutableLiveData<Event<Unit>>()
    private val _zenvedex = MutableLiveData<Event<Unit>>()
    private val stringEvents = MutableLiveData<Event<String>>()
    private val _sim = MutableLiveData<Event<Int>>()
    private val _referral = MutableLiveData<Event<Referral>>()
    private val referralEarningEvents = MutableLiveData<Event<Unit>>()
    private val _contentById = MutableLiveData<Event<Int>>()

    private val identitiesEvents = MutableLiveData<Event<List<IdentityAuthenticationStatus>>>()
    private val identitiesLoadedEvents = MutableLiveData<Event<Unit>>()

    val refreshTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()

    private var faqResult: LiveData<Event<Resource<List<FaqResult>>>> =
        Transformations.switchMap(_faq) { profileRepository.faq() }
    /**
     * Each loadContentById call swaps to a new profileRepository.contentById source. For example,
     * loadContentById(2) from PrivacyPolicyFragment makes observers receive that request's
     * Resource<Content>.
     */
    val contentById: LiveData<Event<Resource<Content>>> =
        Transformations.switchMap(_contentById) { event ->
            profileRepository.contentById(event.peekContent())
        }
    /**
     * This is the same instance as identitiesEvents, so observers here receive what getIdentities
     * posts. Its public mutable type also lets callers set it directly.
     */
    val identities: MutableLiveData<Event<List<IdentityAuthenticationStatus>>> =
        identitiesEvents
    /**
     * The device id set by logout is passed through to authRepository.logout.
     */
    val logoutOutcome: LiveData<Event<Resource<Unit>>> =
        Transformations.switchMap(_logout) { event -> authRepository.logout(event.peekContent()) }
    private val referralResult: LiveData<Event<Resource<Referral>>> =
        Transformations.switchMap(_referral) { profileRepository.referralEnroll() }
    val referral: LiveData<Event<Resource<Referral>>> = referralResult
    private val referralEarningResult: LiveData<Event<Resource<List<Zenvedex>>>> =
        Transformations.switchMap(referralEarningEvents) { profileRepository.referralEarning() }
    val referralEarnings: LiveData<Event<Resource<List<Zenvedex>>>> = referralEarningResult

    /**
     * This is the same instance as identitiesLoadedEvents, which getIdentities posts to after each
     * fetch.
     */
    val identitiesLoaded: MutableLiveData<Event<Unit>> =
        identitiesLoadedEvents

    private val contentResult: LiveData<Event<Resource<List<Content>>>> =
        Transformations.switchMap(_content) { profileRepository.content() }
    val content: LiveData<Event<Resource<List<Content>>>> = contentResult

    private val zenvedexResult: LiveData<Event<Resource<List<Zenvedex>>>> =
        Transformations.switchMap(_zenvedex) { profileRepository.zenvedex() }

    private val simResult: LiveData<Event<Resource<Sim>>> =
        Transformations.switchMap(_sim) { event -> profileRepository.sim(event.peekContent()) }

    fun logout(deviceId: String) {
        _logout.value = Event(deviceId)
    }

    fun enrollReferral() {
        // The Referral payload is never read: the switchMap calls referralEnroll() without
        // arguments, so only the fresh Event matters.
        _referral.value =
            Event(Referral(false, "", ""))
    }

    fun loadReferralEarnings() {
        referralEarningEvents.value = Event(Unit)
    }

    fun loadContent() {
        _content.value = Event(Unit)
    }

    fun loadContentById(id: Int) {
        _contentById.value = Event(id)
    }

    fun getIdentities() {
        // The coroutine is cancelled when the ViewModel is cleared. postValue is used so the
        // results can be delivered from whatever thread the repository call resumes on.
        viewModelScope.launch {
            val resource = userRepository.getIdentities()
            if (resource?.status == Status.SUCCESS) {
                val models: List<IdentityAuthenticationStatus>? = resource.data?.toList()
                // A null or empty list posts nothing, so identities keeps its previous value.
                if (!models.isNullOrEmpty()) {
                    identitiesEvents.postValue(Event(models))
                }
            }
            // This is posted once the repository call returns, whatever its status or list size.
            // The UI can therefore end its loading state even when no identities were published.
            identitiesLoadedEvents.postValue(Event(Unit))
        }
    }
}
