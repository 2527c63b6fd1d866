package trek.components

import r3.b_2

data class TrekHeroItemData(
    val title: String,
    val description: String,
    val image: b_2,
    val buttonTitle: String
)
