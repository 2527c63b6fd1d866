/*
 * Shows a paged list of order rows in a RecyclerView backed by OrderListAdapter. initialize sets
 * the view model, layout manager, adapter and detail-click callback but adds no observers, so the
 * owner must call registerObservers. A scroll listener requests the next page unless a load is
 * running or the last page is reached. Rows from one LiveData are set or appended into the
 * adapter, and a false loading flag from the other hides the footer progress and clears isLoading.
 */
package com.calvania.calralia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.OrderRowData
import com.calvania.calralia.ui.profile.orders.viewmodels.CvOrderListViewModel
import com.calvania.calralia.util.PaginationScrollListener
import databinding.CvOrderListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import localization.LocalizationManager
import orders.OrderListAdapter
import kotlin.coroutines.CoroutineContext

/**
 * Receives the nullable Int that the adapter passes for a clicked row.
 */
private typealias DetailClicked = (Int?) -> Unit

class CvOrderList @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), CoroutineScope {

    /**
     * Cancelled on detach and recreated on attach, with the observers registered again, so
     * coroutines run only while attached.
     */
    private var coroutineJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob
    private var binding: CvOrderListBinding
    private var localizationManager: LocalizationManager? = null
    private var viewModel: CvOrderListViewModel? = null
    private var adapter: OrderListAdapter? = null
    private var detailClickListener: DetailClicked? = null

    /**
     * This class only reads it, through the scroll listener, where true stops further page
     * requests.
     */
    var isLastPage = false
    /**
     * Set when a page is requested and cleared when the loading flag stops being true or on
     * re-attach, so only one page request runs at a time.
     */
    var isLoading = false

    init {
        binding = CvOrderListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.orderRecyclerView.layoutManager = linearLayoutManager
        binding.orderRecyclerView.addOnScrollListener(object: PaginationScrollListener(linearLayoutManager) {

            override fun loadMoreItems() {
                if (!isLoading) {
                    this@CvOrderList.getMoreItems()
                }
            }

            override fun isLastPage(): Boolean {
                return this@CvOrderList.isLastPage
            }

            override fun isLoading(): Boolean {
                return this@CvOrderList.isLoading
            }
        })
    }

    private fun getMoreItems() {
        isLoading = true
        // Runs as a child of coroutineJob on the main dispatcher, so detaching cancels a pending
        // page request.
        CoroutineScope(coroutineContext).launch {
            viewModel?.getOrdersPagination()
        }

    }

    /**
     * Receives the rows of each delivered page and passes them to setOrderRows.
     */
    val listDataObserver = Observer<Event<List<OrderRowData>?>> {
        setOrderRows(it.peekContent())
        // Clear the delivered rows so they are not applied again
        viewModel?.orderRows?.postValue(Event(null))
    }

    val paginationProgressBarObserver = Observer<Event<Boolean?>> {
        updatePaginationProgress(it.peekContent())
    }

    private fun updatePaginationProgress(progressVisibility: Boolean?) {
        // Only an explicit true shows the progress. False and null both hide it and release
        // isLoading for the next request.
        if (progressVisibility ==  true) {
            adapter?.showProgress()
        } else {
            adapter?.hideProgress()
            isLoading = false
        }
    }

    private fun unregisterObservers() {
        viewModel?.orderRows?.removeObserver(listDataObserver)
        viewModel?.loading?.removeObserver(paginationProgressBarObserver)
    }

    fun registerObservers() {
        viewModel?.orderRows?.observeForever(listDataObserver)
        viewModel?.loading?.observeForever(paginationProgressBarObserver)
    }

    fun initialize(viewModel: CvOrderListViewModel?,
                   localizationManager: LocalizationManager? = null,
                   detailClicked: DetailClicked) {
        this.localizationManager = localizationManager
        this.viewModel = viewModel
        this.detailClickListener = detailClicked

        setupRecyclerView()

        // The lambda forwards each click to the detailClicked parameter.
        adapter = OrderListAdapter { detailClicked(it) }

        binding.orderRecyclerView.adapter = adapter

        adapter?.prepare()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterObservers()
        // Leaves a cancelled job, which is the signal onAttachedToWindow checks before it creates
        // a new job and registers the observers again.
        coroutineJob.cancel()
    }

    fun setOrderRows(orderRows: List<OrderRowData>?) {
        if(orderRows!=null){
            // Append to existing rows, otherwise replace the empty list
            if (adapter != null && adapter?.dataSize != 0) {
                adapter?.addItems(orderRows)
            } else {
                adapter?.setItems(orderRows)
            }
        }
    }

    fun refreshOrder(orderId: Int?) {
        adapter?.updateOrder(orderId)
    }

    /**
     * Null until initialize has created the adapter.
     */
    val adapterItemCount: Int?
        get() = adapter?.dataSize

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the job is still active, so nothing is registered here, and only a
        // detach followed by an attach re-registers.
        if (coroutineJob.isCancelled) {
            coroutineJob = Job()
            isLoading = false
            registerObservers()
        }
    }
}
