/*
 * Models a usage bundle as one of two kinds, each tracking the fetch state of every metric
 * separately, plus a flag for total data.
 */
package app.usage

import app.fetch.flow.FetchState

sealed interface DataBundle {
  // True for either bundle kind when it is flagged as total data.
  val hasTotalData: Boolean
    get() = this is DataOnly && this.isTotalData || this is DataVoiceAndSms && this.isTotalData

  /**
   * Kind with only data and validity metrics.
   */
  data class DataOnly(
    val data: FetchState<UsageProgress>,
    val validity: FetchState<UsageProgress>,
    val isTotalData: Boolean
  ) : DataBundle {
    /**
     * Yields the same text a data class generates by default.
     */
    override fun toString(): String {
      return "DataOnly(data=$data, validity=$validity, isTotalData=$isTotalData)"
    }
  }

  data class DataVoiceAndSms(
    val data: FetchState<UsageProgress>,
    val voice: FetchState<UsageProgress>,
    val sms: FetchState<UsageProgress>,
    val validity: FetchState<UsageProgress>,
    val isTotalData: Boolean
  ) : DataBundle {
    override fun toString(): String {
      return "DataVoiceAndSms(data=$data, voice=$voice, sms=$sms, validity=$validity, isTotalData=$isTotalData)"
    }
  }
}
