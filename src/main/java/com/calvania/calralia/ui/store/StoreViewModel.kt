/*
 * Backs the store screens by turning user actions into repository calls and exposing the results
 * as LiveData. Most actions only set an Event on a private trigger, and a switchMap over that
 * trigger swaps in the LiveData the repository returns for the new argument. Other loads run in
 * viewModelScope and post their result into a MutableLiveData directly. Construction starts the
 * popular-country and region loads and moves any recently visited items kept as JSON in
 * preferences to the server. The recently visited list is updated locally first and then sent to
 * the server.
 */
package com.calvania.calralia.ui.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.calvania.calralia.shared.model.Country
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.IdentityAuthenticationStatus
import com.calvania.calralia.shared.model.OperatorNetworks
import com.calvania.calralia.shared.model.PackageGlobal
import com.calvania.calralia.shared.model.Resource
import com.calvania.calralia.shared.model.BriveDex
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.shared.model.WhatsNew
import com.calvania.calralia.shared.model.recently_visited.RecentlyVisitedAddRequest
import com.calvania.calralia.shared.model.recently_visited.RecentlyVisitedItem
import com.calvania.calralia.shared.model.recently_visited.toRecentlyVisitedAddRequest
import com.calvania.calralia.shared.model.search.SearchItem
import com.calvania.calralia.shared.model.search.SearchResult
import com.calvania.calralia.shared.model.search.toRecentlyVisitedReqModel
import com.calvania.calralia.util.abtests.ABTestManager
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.utils.OtherUtils
import repository.StoreRepository
import kotlinx.coroutines.launch
import config.CountryOrderConfig

class StoreViewModel(
    private val repository: StoreRepository,
    private val preferenceStorage: IPreferenceStorage) : ViewModel() {

    private val countryTrigger: MutableLiveData<Event<String?>> = MutableLiveData()
    /**
     * switchMap drops the previous repository source on every new trigger, so only the latest
     * country's packages reach observers; a null id makes the lambda return null, leaving the
     * stream with no source and no new value.
     */
    private val countryPackagesData = Transformations.switchMap(countryTrigger) {
        it.peekContent()?.let { it -> repository.getCountryPackages(it) }
    }

    private val regionTrigger: MutableLiveData<Event<String?>> = MutableLiveData()
    private val regionPackagesData = Transformations.switchMap(regionTrigger) {
        it.peekContent()?.let { it -> repository.getRegionPackages(it) }
    }

    private val regionListTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * The Unit payload only forces a new value, so each loadRegionList call asks the repository
     * again.
     */
    private val regionListData = Transformations.switchMap(regionListTrigger) {
        repository.getRegionList()
    }

    //trigger for realize-search-packages operation mainly
    private val searchPackageTrigger: MutableLiveData<Event<String>> = MutableLiveData()
    private val searchPackageData = Transformations.switchMap(searchPackageTrigger) {
        repository.searchPackage(it.peekContent())

    }
    //trigger for realize-popup-packages operation mainly
    private val popupPackageTrigger: MutableLiveData<Event<Int>> = MutableLiveData()
    private val popupPackageData = Transformations.switchMap(popupPackageTrigger) {
        repository.getPopupPackage(it.peekContent())
    }

    //trigger for realize-search-esim operation mainly
    private val searchResultData: MutableLiveData<Event<Resource<SearchResult>>> = MutableLiveData()

    //trigger for realize-sim-selection operation mainly
    private val simTrigger: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * simTrigger carries the id string from selectSim; each selection replaces the previous sim's
     * source.
     */
    private val simDetailsData = Transformations.switchMap(simTrigger) {
        repository.getSimPackages(it.peekContent())
    }

    /**
     * Fed by loadRecentlyVisited from the server and by addToRecentlyVisited, which edits the
     * value already held here.
     */
    private val recentlyVisitedData: MutableLiveData<Event<List<RecentlyVisitedItem>>> = MutableLiveData()
    private val whatsNewData = MutableLiveData<Event<WhatsNew>>()


    /**
     * Holds the plain list rather than an Event, posted only by loadPopularCountries.
     */
    private val popularCountriesData: MutableLiveData<List<Country>> = MutableLiveData()

    /**
     * In this class only loadPopularCountries posts here, and only for errors that carry a
     * non-empty message.
     */
    private val errorMessageData = MutableLiveData<Event<String>>()


    // trigger for realize-send-referral-code operation mainly
    private val referralTrigger: MutableLiveData<Event<String>> = MutableLiveData()
    private val referralBeneficiaryData = Transformations.switchMap(referralTrigger) {
        it.peekContent()?.let { it1 -> repository.getReferralBeneficiary(it1) }
    }

    /**
     * Identity check screen observable
     */
    private val identityStatusData = MutableLiveData<Event<IdentityAuthenticationStatus>>()
    /**
     * kycLoadingData marks the start of a KYC request and kycResultData its end; the status itself
     * goes to identityStatusData.
     */
    private val kycLoadingData =  MutableLiveData<Event<Unit>>()
    private val kycResultData =  MutableLiveData<Event<Unit>>()


    /*List of NOTIFY_ME
    ** get stock-reminder triggers
    */
    private val stockReminderTrigger: MutableLiveData<Event<Int>> = MutableLiveData()
    private val stockReminderData = Transformations.switchMap(stockReminderTrigger) {
        repository.getStockReminder(it.peekContent())
    }

    private val notifyOutOfStockTrigger: MutableLiveData<Event<Pair<Int, Boolean>>> = MutableLiveData()
    private val notifyOutOfStockResultData = Transformations.switchMap(notifyOutOfStockTrigger) {
        // The pair's first value is the package id and the second is the notify flag passed to
        // notifyOutOfStock.
        repository.notifyOutOfStock(it.peekContent().first,it.peekContent().second)
    }

    //remove packages from recipient-list
    private val removeNotifyTrigger: MutableLiveData<Event<Int>> = MutableLiveData()

    private val removeOutOfStockResultData = Transformations.switchMap(removeNotifyTrigger) {
        repository.removeNotifyOutOfStock(it.peekContent())
    }

    private val regionsTrigger: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val regionsData = Transformations.switchMap(regionsTrigger) {
        repository.getRegions()
    }

    /**
     * Both loads start here; loadRegions only sets the trigger, so its repository call happens
     * once regionsData has an observer.
     */
    init {
        loadPopularCountries()
        loadRegions()
        migrateRecentlyVisited()
    }

    fun getStockReminderData() = stockReminderData

    /**
     * These suspend pass-throughs return the repository Resource directly instead of a LiveData,
     * so the caller picks the coroutine scope.
     */
    suspend fun fetchPackageGlobal(): Resource<PackageGlobal> {
        return repository.getPackageGlobal()
    }

    fun getKycResultData(): MutableLiveData<Event<Unit>> {
        return kycResultData
    }

    fun getIdentityStatusData(): MutableLiveData<Event<IdentityAuthenticationStatus>> {
        return identityStatusData
    }

    fun getOutOfStockResultData() = notifyOutOfStockResultData

    suspend fun fetchOperatorNetworks(operatorID: Int): Resource<List<OperatorNetworks>> {
        return repository.getOperatorNetworks(operatorID)
    }


    fun getSearchPackageData() = searchPackageData


    fun getPopularCountriesData() = popularCountriesData


    fun loadPopularCountries() {
        viewModelScope.launch {

            val res = repository.getPopularCountries()

            // A null result and any status other than SUCCESS or ERROR post nothing.
            if (res != null && res.status == Status.SUCCESS) {

                val data = res.data
                if (data != null) {
                    // A non-empty order string from the config makes the posted list the one from
                    // reorderCountriesWithOrderString, given a copy of the data; otherwise the
                    // list is posted as received.
                    if (CountryOrderConfig.orderString.isNotEmpty()) {
                        popularCountriesData.postValue(ABTestManager().reorderCountriesWithOrderString(ArrayList(data), CountryOrderConfig.orderString))
                    } else {
                        popularCountriesData.postValue(data)
                    }
                }

            } else if (res != null && res.status == Status.ERROR) {
                // An error with a null or empty message is dropped without any event.
                if (!res.message.isNullOrEmpty()) {
                    errorMessageData.postValue(Event(res.message))
                }

            }
        }
    }

    //LiveData to observe error messages of exceptions through screens
    fun getErrorMessageData() = errorMessageData


    fun getPopupPackageData() = popupPackageData


    fun loadRecentlyVisited() {
        viewModelScope.launch {
            val res = repository.getRecentlyVisited()
            if (res != null && res.status == Status.SUCCESS) {

                // Only a successful fetch replaces the list, so on failure observers keep the last
                // value.
                recentlyVisitedData.postValue(Event(res.data))

            }
        }
    }

    fun getRecentlyVisitedData(): MutableLiveData<Event<List<RecentlyVisitedItem>>> {

        return recentlyVisitedData
    }


    fun selectRegion(regionId: String?) {
        // Trigger setters use setValue, so they must be called on the main thread, unlike the
        // postValue calls inside coroutines.
        regionTrigger.value = Event(regionId)
    }

    fun loadRegionList() {
        regionListTrigger.value = Event(Unit)
    }

    fun getRegionListData() = regionListData

    fun getRegionPackagesData() = regionPackagesData

    fun loadRegions() {
        regionsTrigger.value = Event(Unit)
    }

    fun getRegionsData() = regionsData

    fun loadStockReminder(id: Int) {
        stockReminderTrigger.value = Event(id)
    }

    fun getRemoveOutOfStockResultData() = removeOutOfStockResultData

    /** TRIGGER: realize-search-esim
     * action: search-packages by query-value mainly
     */
    fun getSearchResultData() = searchResultData
            /**
             * The caller supplies the coroutine; a loading Resource is posted before the
             * repository result so observers can show progress.
             */
            suspend fun searchEsim(query: String?) {

                searchResultData.postValue(Event(Resource.loading(null)))
                searchResultData.postValue(Event(repository.searchEsim(query)))

            }

    fun getKycLoadingData(): MutableLiveData<Event<Unit>> {
        return kycLoadingData
    }

    suspend fun fetchBriveDex(simID: Int): Resource<BriveDex> {
        return repository.getBriveDex(simID)
    }


    fun getSimDetailsData() = simDetailsData

    /** TRIGGER: realize-sim-selection
     * @param simId
     */
    fun selectSim(simId: String) {
        simTrigger.value = Event(simId)
    }

    fun getWhatsNewData(): MutableLiveData<Event<WhatsNew>> {
        return whatsNewData
    }


    fun loadWhatsNew() {

        viewModelScope.launch {
            // The major version is saved as seen before the fetch, so it counts as seen even if
            // the request fails.
            preferenceStorage.lastSeenReleaseNoteVersion = OtherUtils.getMajorVersion()
            val res = repository.getWhatsNew(OtherUtils.getMajorVersion())
            if (res != null && res.status == Status.SUCCESS) {

                whatsNewData.postValue(Event(res.data))

            } else if (res != null && res.status == Status.ERROR) {
                // On error an empty WhatsNew is posted so observers still receive an event.
                whatsNewData.postValue(Event(WhatsNew()))

            }

        }
    }

    // Notify Out of Stock
    fun notifyOutOfStock(id: Int, notify: Boolean) {
        notifyOutOfStockTrigger.value = Event(Pair(id, notify))
    }

    fun selectPopupPackage(packageId: Int) {
        popupPackageTrigger.value = Event(packageId)
    }

    fun removeNotifyOutOfStock(id: Int) {
        removeNotifyTrigger.value = Event(id)
    }

    // Recently Visited (Saving old recently visited list)
    private fun migrateRecentlyVisited() {
        // Migration runs only when the stored JSON parses to at least one item; after a reset the
        // stored "[]" gives an empty list and nothing is sent again.
        if (getRecentlyVisitedItems().isNotEmpty()){
            addRecentlyVisitedBulk()
        }
    }

    // Recently Visited (Saving old recently visited list)
    fun addRecentlyVisitedBulk() {

        viewModelScope.launch {
            // Items without an id are dropped, which the id!! below relies on.
            val recentlyVisitedItems = getRecentlyVisitedItems().filter { it.id != null }
            val reqList : ArrayList<RecentlyVisitedAddRequest> = arrayListOf()
            recentlyVisitedItems.forEach { recentlyVisitedItem ->
                reqList.add(recentlyVisitedItem.toRecentlyVisitedReqModel(recentlyVisitedItem.id!!))
            }
            // The stored JSON is reset only after this call returns; its result is not checked, so
            // the local list is cleared whatever the server replies.
            repository.addRecentlyVisitedBulk(reqList)
            resetRecentlyVisitedJson()
        }
    }

    fun clearRecentlyVisitedList() {
        viewModelScope.launch {
            repository.clearRecentlyVisited()
        }
    }

    // Delete And Renew Recently Visited Json List
    private fun resetRecentlyVisitedJson() {
        val filteredRecentlyVisited : List<SearchItem> = emptyList()
        // Gson writes the empty list as "[]", which getRecentlyVisitedItems parses back to an
        // empty list.
        val filteredRecentlyVisitedStr = Gson().toJson(filteredRecentlyVisited)
        preferenceStorage.recentlyVisitedJSON = filteredRecentlyVisitedStr
    }

    fun getRecentlyVisitedItems () : ArrayList<SearchItem>{
        var recentlyVisitedItems = ArrayList<SearchItem>()
        try {
            // Gson returns null for a null preference string, so toList then throws inside the
            // try; that case and malformed JSON both end in the empty list.
            val recentlyVisitedItemArray =
                Gson().fromJson(
                    preferenceStorage.recentlyVisitedJSON,
                    Array<SearchItem>::class.java
                )
            recentlyVisitedItems =
                ArrayList(recentlyVisitedItemArray.toList())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return recentlyVisitedItems
    }

    fun addToRecentlyVisited(recentlyVisitedItem : RecentlyVisitedItem){
        // Items with no id or no type are ignored entirely, both locally and on the server.
        if (recentlyVisitedItem.id != null && recentlyVisitedItem.type != null) {
            //Add to ui with position #1
            viewModelScope.launch {
                // If the list has not been loaded yet there is no value to edit, so only the
                // server add below happens.
                val currentData = recentlyVisitedData.value?.peekContent()
                if (currentData != null) {
                    val mutableList = ArrayList(currentData)
                    // Any entry with the same id is removed before inserting at the front, so [A,
                    // B, C] becomes [B, A, C] when B is visited.
                    mutableList.removeAll { it.id == recentlyVisitedItem.id }
                    mutableList.add(0, recentlyVisitedItem)
                    recentlyVisitedData.postValue(Event(mutableList.toList()))

                }
                //Add to server
                val reqModel = recentlyVisitedItem.toRecentlyVisitedAddRequest(recentlyVisitedItem.id,recentlyVisitedItem.type)
                repository.addRecentlyVisited(reqModel)
            }
        }
    }

    fun selectCountry(countryId: String?) {
        countryTrigger.value = Event(countryId)
    }

    fun getCountryPackagesData() = countryPackagesData

    fun loadDefaultKycResult() {
        // The loading event is posted first; on success the identity status follows, and a result
        // event then marks that the request ended.
        viewModelScope.launch {
            getKycLoadingData().postValue(Event(Unit))
            val res = repository.getDefaultKycResult()
            if (res != null && res.status == Status.SUCCESS) {
                getIdentityStatusData().postValue(Event(res.data))
            } else {
                getKycResultData().postValue(Event(Unit))
            }
            getKycResultData().postValue(Event(Unit))
        }
    }

    fun fetchKycResultByPackageId(packageId: String) {
        // Same sequence as loadDefaultKycResult, but the status is requested for the given package
        // id.
        viewModelScope.launch {
            getKycLoadingData().postValue(Event(Unit))
            val res = repository.getKycResult(packageId)
            if (res != null && res.status == Status.SUCCESS) {
                getIdentityStatusData().postValue(Event(res.data))
            } else {
                getKycResultData().postValue(Event(Unit))
            }
            getKycResultData().postValue(Event(Unit))
        }
    }
}
