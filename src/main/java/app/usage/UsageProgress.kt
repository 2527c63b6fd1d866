/*
 * Each metric, Data, Validity, Voice or SMS, comes in two forms: a ProgressState with a display
 * string and a Float progress, or a ValueHolder with only a string.
 */
package app.usage

sealed interface UsageProgress {
  sealed interface ProgressState {
    val progress: Float
    val currentValue: String

    data class Data(
      override val currentValue: String,
      override val progress: Float
    ) : ProgressState, UsageProgress

    data class Validity(
      override val currentValue: String,
      override val progress: Float
    ) : ProgressState, UsageProgress

    data class Voice(
      override val currentValue: String,
      override val progress: Float
    ) : ProgressState, UsageProgress

    data class SMS(
      override val currentValue: String,
      override val progress: Float
    ) : ProgressState, UsageProgress
  }

  /**
   * Every leaf also implements UsageProgress, so either form fits a FetchState<UsageProgress>
   * field.
   */
  sealed interface ValueHolder {
    val value: String

    data class Data(override val value: String) : ValueHolder, UsageProgress

    data class Validity(override val value: String) : ValueHolder, UsageProgress

    data class Voice(override val value: String) : ValueHolder, UsageProgress

    data class SMS(override val value: String) : ValueHolder, UsageProgress
  }
}
