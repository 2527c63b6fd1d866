package app.catalog

// One frequently asked question with its answer, as the support and how-to sections show them.
data class FaqItem(val question: String, val answer: String)
