package whatsnew

/** The what's-new events the home screen reacts to; written from HomeActivity. */
object WhatsNew {
    sealed interface WhatsNewEvent {
        data object JaldeVanRequired : WhatsNewEvent
    }
}
