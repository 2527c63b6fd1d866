/*
 * Defines the closed set of events the my-SIMs screen can emit, so a `when` over them can cover
 * every case. Each variant overrides `toString` to print a fixed short label, plus its field where
 * it has one, instead of the default data class text.
 */
package com.calralia.mysim.v2

sealed interface MySimsEvent {
      data object InitEvent : MySimsEvent {

          override fun toString(): String {
              return "Init"
          }
      }

    data object RefreshListEvent : MySimsEvent {
        override fun toString(): String {
            return "RefreshList"
        }
    }

    /**
     * `simId` is nullable, so this event can be built without a known SIM; `toString` then prints
     * `simId=null`.
     */
    data class SimDeletedEvent(val simId: Int?) : MySimsEvent {
        override fun toString(): String {
            return "SimDeleted(simId=$simId)"
        }
    }

    /**
     * Carries the page the caller currently holds, not a page number or index.
     */
    data class RequestNewPageEvent(val currentPage: MySimsUiState2.Page) : MySimsEvent {
        override fun toString(): String {
            return "RequestNewPage(currentPage=$currentPage)"
        }
    }

    data object LogVisitMyEsimScreenEvent : MySimsEvent {
        override fun toString(): String {
            return "LogEventVisitMyEsimScreen"
        }
    }

}
