package app.localization

/**
 * The My eSIMs row's verification button for an eSIM not verified yet (or rejected, expired);
 * written from its caller (`MySimViewHolder`), which hands the texts' holder in.
 */
fun getEkycButtonText(holder: LocaleHolder): String = holder.ekycSubmitButton
