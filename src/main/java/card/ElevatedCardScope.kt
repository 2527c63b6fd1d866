// The scope a bottom sheet's content runs in: the column of the elevated card that holds it (sheet.bottomSheet gives it to kyc.nav's sheets).
package card

import androidx.compose.foundation.layout.ColumnScope

class ElevatedCardScope(column: ColumnScope) : ColumnScope by column
