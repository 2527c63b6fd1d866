/*
 * View model for the SIM list and detail screens, which turns UI calls into repository requests
 * and hands results back as LiveData, suspend results or a Flow. Most actions write an
 * Event-wrapped argument into a private request LiveData. A switchMap then calls the matching
 * repository method and exposes its LiveData through a getter. A switchMap only runs while
 * something observes its result, so a screen should observe the getter before or around calling
 * the trigger. The two public SIM lists are filled by callers and patched in place by
 * updateSimUsage, and construction starts a "normal" listing load for logged-in users.
 */
package com.calvania.calralia.ui.mysims

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvania.calralia.shared.model.ActivatePackageRequest
import com.calvania.calralia.shared.model.BirthdayRequestModel
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Instruction
import com.calvania.calralia.shared.model.OperatorApn
import com.calvania.calralia.shared.model.Packages
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.Result
import com.calvania.calralia.shared.model.Sim
import com.calvania.calralia.shared.model.BriveDex
import com.calvania.calralia.shared.model.BriveDexScreenData
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.shared.model.SimItem
import com.calvania.calralia.shared.model.SimListingResponse
import com.calvania.calralia.shared.model.SimUsage
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.prefs.IPreferenceStorage

import repository.SimRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Both dependencies are supplied by the caller, and preferenceStorage is read here only for the
 * login check in loadUserSims.
 */
class MySimViewModel(private val preferenceStorage: IPreferenceStorage, private val simRepository: SimRepository) : ViewModel() {

    /**
     * Set from outside this class, and updateSimUsage changes the items of this list in place
     * without notifying any observer.
     */
    var simItems: List<SimItem>? = null
    var otherSimItems: List<SimItem>? = null
    /**
     * Holds the plain listing type string with no Event wrapper, and every set value re-runs the
     * listing switchMap.
     */
    private val userSimRequest = MutableLiveData<String>()
    /**
     * Request values are wrapped in Event, and the switchMaps read them with peekContent so the
     * request is not marked as handled by this class.
     */
    private val simRequest = MutableLiveData<Event<Int>>()
    private val instructionsRequest = MutableLiveData<Event<Int>>()
    private val usageRequest = MutableLiveData<Event<Int>>()
    private val dorriVoRequest = MutableLiveData<Event<String>>()
    private val archiveSimRequest = MutableLiveData<Event<String>>()
    private val unarchiveSimRequest = MutableLiveData<Event<String>>()
    private val renameSimRequest = MutableLiveData<Event<Pair<String, String>>>()
    private val activatePackageRequest = MutableLiveData<Event<ActivatePackageRequest>>()

    var requestCode = 1111

    /**
     * Each new type replaces the previous repository source, so only the latest requested listing
     * reaches observers of getUserSimListing.
     */
    private val userSimListing: LiveData<Event<Resource<SimListingResponse>>> =
        Transformations.switchMap(userSimRequest) { userSimRequest ->
            simRepository.userSim(userSimRequest)

        }

    private val briveDexResult: LiveData<Event<Resource<Sim>>> = Transformations.switchMap(simRequest) {
        simRepository.sim(it.peekContent())
    }

    private val instructionsResult: LiveData<Event<Resource<Instruction>>> =
        Transformations.switchMap(instructionsRequest) {
            simRepository.instructions(it.peekContent())
        }

    private val birthdayUpdated = MutableLiveData<Event<Unit>>()

    /**
     * Posted once at the end of every putKycBirthday call, whatever the outcome.
     */
    private val birthdaySaved = MutableLiveData<Event<Unit>>()

    private val dorriVoResult: LiveData<Event<Resource<Result>>> = Transformations.switchMap(dorriVoRequest) {
        simRepository.dorriVo(it.peekContent())
    }

    private val archiveSimResult: LiveData<Event<Resource<Result>>> = Transformations.switchMap(archiveSimRequest) {
        simRepository.archiveSim(it.peekContent())
    }

    private val unarchiveSimResult: LiveData<Event<Resource<Result>>> =
        Transformations.switchMap(unarchiveSimRequest) {
            simRepository.unarchiveSim(it.peekContent())
        }

    /**
     * Filled only by putKycBirthday on success, from the message in the response data.
     */
    private val successMessage = MutableLiveData<Event<String>>()

    private val errorMessage = MutableLiveData<Event<String>>()

    private val renameSimResult: LiveData<Event<Resource<Result>>> =
        Transformations.switchMap(renameSimRequest) {
            // Pair.first is the label and Pair.second is the SIM id, matching the argument order
            // of renameSim below.
            simRepository.renameSim(it.peekContent().first, it.peekContent().second)
        }

    private val activatePackageResult: LiveData<Event<Resource<Result>>> =
        Transformations.switchMap(activatePackageRequest) {
            simRepository.activatePackage(it.peekContent())
        }

    init {
        // Runs once per view model instance, and does nothing when the user is not logged in.
        loadUserSims("normal")
    }

    /**
     * Emits one BriveDexScreenData(true, ...) each time either source flow emits, once both have
     * produced at least one value. The work runs on Dispatchers.IO. operatorId is not used here.
     */
    fun getPackagesAndTopUps(simId: Int, operatorId: Int): Flow<BriveDexScreenData> {
        // The outer flow stays open while the combine is collected, so it ends when both sources
        // complete or one of them fails.
        return flow {
            val flowPackage: Flow<Resource<List<Packages>>> = getPackages(simId)
            val flowTopUp: Flow<Resource<List<com.calvania.calralia.shared.model.Package>>> =
                getTopUps(simId)
            // Both results are emitted to the outer flow; the combined flow itself carries nothing
            flowPackage.combine(flowTopUp) { packages, topUps ->
                emit(BriveDexScreenData(true, packages, topUps))
            }
                .catch {
                    // Any failure in either source, or in the combine step, ends the stream with a
                    // single BriveDexScreenData(false) and is then reported. No further items
                    // follow.
                    emit(BriveDexScreenData(false))
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .collect { }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null simId skips the repository call, but birthdaySaved is still posted, so the screen
     * always gets a completion signal.
     */
    fun putKycBirthday(simId: Int?, birthday: String) {
        viewModelScope.launch {
            simId?.let {
                when (val response = simRepository.putKycBirthday(simId, BirthdayRequestModel(birthday))) {
                    is Resource -> {
                        when (response.status) {
                            Status.SUCCESS -> {
                                successMessage.postValue(Event(response.data?.message))
                                // On success the GardaTix data is requested again for the same
                                // SIM, inside this coroutine.
                                getGardaTix(simId)
                            }
                            Status.ERROR -> {
                                // Only ERROR posts an error message, and any other status posts
                                // neither message.
                                errorMessage.postValue(Event(response.message))
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
            // This line sits outside the let block, so it runs after success, after error and when
            // simId is null.
            birthdaySaved.postValue(Event(Unit))
        }
    }

    fun renameSim(label: String, simId: String) {
        // Uses setValue, so this trigger and the others like it must be called on the main thread.
        renameSimRequest.value = Event(Pair(label, simId))
    }

    /**
     * Searches simItems first, then otherSimItems, and updates only the first item whose id equals
     * the given id. For example, if id 5 is in both lists, only the copy in simItems gets the new
     * usage. A null id matches items whose id is null, and a null simUsage clears the usage.
     */
    fun updateSimUsage(id: Int?, simUsage: SimUsage?) {
        simItems?.firstOrNull { it.id == id }?.let { item ->
            val i = simItems?.indexOf(item)
            i?.let {
                simItems?.get(it)?.usage = simUsage
                // Returning here keeps otherSimItems untouched once a match is found in simItems.
                return
            }
        }
        otherSimItems?.firstOrNull { it.id == id }?.let { item ->
            val i = otherSimItems?.indexOf(item)
            i?.let {
                otherSimItems?.get(it)?.usage = simUsage
            }
            // The method returns after a match in otherSimItems, and when neither list has the id
            // it changes nothing.
            return
        }
    }

    fun unarchiveSim(simId: String) {
        unarchiveSimRequest.value = Event(simId)
    }

    fun getUserSimListing(): LiveData<Event<Resource<SimListingResponse>>> {
        return userSimListing
    }

    fun loadUserSims(type: String) {
        // A logged-out user gets no request, so the listing LiveData never emits.
        if (preferenceStorage.isLoggedIn()) {
            // Setting the same type again still pushes a new value to the switchMap, which asks
            // the repository again.
            userSimRequest.value = type
        }
    }

    fun activatePackage(activatePackageRequest: ActivatePackageRequest) {
        this.activatePackageRequest.value = Event(activatePackageRequest)
    }

    /**
     * These suspend methods pass straight to the repository and run in the caller's coroutine,
     * unlike the LiveData triggers.
     */
    suspend fun getBriveDex(simID: Int): Resource<BriveDex> {
        return simRepository.getBriveDex(simID)
    }

    /**
     * Returns the mutable holder itself, so an observer could also post to it.
     */
    fun getBirthdayUpdatedResult(): MutableLiveData<Event<Unit>> {
        return birthdayUpdated
    }

    fun getSuccessMessageResult(): MutableLiveData<Event<String>> {
        return successMessage
    }

    fun getErrorMessageResult(): MutableLiveData<Event<String>> {
        return errorMessage
    }

    suspend fun getGardaTix(simID: Int): Resource<GardaTix> {
        return simRepository.getGardaTix(simID)
    }

    suspend fun getSimUsage(id: Int): Resource<SimUsage> {
        return simRepository.getSimUsage(id)
    }

    suspend fun getPackage(packID: String): Resource<com.calvania.calralia.shared.model.Package> {
        return simRepository.getPackage(packID)
    }

    /**
     * Used as one of the two sources that getPackagesAndTopUps combines.
     */
    fun getTopUps(simId: Int): Flow<Resource<List<com.calvania.calralia.shared.model.Package>>> {
        return simRepository.getTopUps(simId)
    }

    /**
     * Used as the other source that getPackagesAndTopUps combines.
     */
    fun getPackages(id: Int): Flow<Resource<List<Packages>>> {
        return simRepository.getPackages(id)
    }

    suspend fun getSimPackages(id: Int): Resource<List<Packages>> {
        return simRepository.getSimPackages(id)
    }

    suspend fun getOperatorApns(operatorId: Int): Resource<List<OperatorApn>> {
        return simRepository.getOperatorApns(operatorId)
    }

    /**
     * Like the other triggers, each call wraps the id in a new Event, so the same id sent twice is
     * delivered again.
     */
    fun dorriVo(simId: String) {
        dorriVoRequest.value = Event(simId)
    }

    fun getDorriVoResult(): LiveData<Event<Resource<Result>>> {
        return dorriVoResult
    }

    fun archiveSim(simId: String) {
        archiveSimRequest.value = Event(simId)
    }

    fun getArchiveSimResult(): LiveData<Event<Resource<Result>>> {
        return archiveSimResult
    }

    fun getUnarchiveSimResult(): LiveData<Event<Resource<Result>>> {
        return unarchiveSimResult
    }

    fun getBirthdaySavedResult(): MutableLiveData<Event<Unit>> {
        return birthdaySaved
    }

    fun getRenameSimResult(): LiveData<Event<Resource<Result>>> {
        return renameSimResult
    }

    fun getActivatePackageResult(): LiveData<Event<Resource<Result>>> {
        return activatePackageResult
    }
}
