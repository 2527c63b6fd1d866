package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

// The icons of the set whose paths the sources lack: each is a plain filled square, built on
// first access and reused, until the art comes in.
private val placeholders = HashMap<String, ImageVector>()

private fun placeholder(name: String): ImageVector = placeholders.getOrPut(name) {
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(
            pathData = PathData {
                moveTo(4f, 4f)
                lineTo(20f, 4f)
                lineTo(20f, 20f)
                lineTo(4f, 20f)
                close()
            },
            fill = SolidColor(Color.Black),
        )
        .build()
}

val IconGroup.ChevronDown: ImageVector
    get() = placeholder("ChevronDown")

val IconGroup.InformationCircle: ImageVector
    get() = placeholder("InformationCircle")

val IconGroup.XMark: ImageVector
    get() = placeholder("XMark")

val IconGroup.ArrowLeft: ImageVector
    get() = placeholder("ArrowLeft")

val IconGroup.ArrowRight: ImageVector
    get() = placeholder("ArrowRight")

val IconGroup.ExclamationCircle: ImageVector
    get() = placeholder("ExclamationCircle")

val IconGroup.ChevronLeft: ImageVector
    get() = placeholder("ChevronLeft")

val IconGroup.copy: ImageVector
    get() = placeholder("copy")

val IconGroup.paperAirplane: ImageVector
    get() = placeholder("paperAirplane")

val IconGroup.ReceiptPercentIcon: ImageVector
    get() = placeholder("ReceiptPercentIcon")

val IconGroup.ArrowsUpDownIcon: ImageVector
    get() = placeholder("ArrowsUpDownIcon")

val IconGroup.ValidityIcon: ImageVector
    get() = placeholder("ValidityIcon")

val IconGroup.PhoneIcon: ImageVector
    get() = placeholder("PhoneIcon")

val IconGroup.ChatBubbleBottomCenterTextIcon: ImageVector
    get() = placeholder("ChatBubbleBottomCenterTextIcon")

val IconGroup.LockClosedIcon: ImageVector
    get() = placeholder("LockClosedIcon")

val IconGroup.DataIcon: ImageVector
    get() = placeholder("DataIcon")

val IconGroup.IdentificationIcon: ImageVector
    get() = placeholder("IdentificationIcon")

val IconGroup.UnavailableIcon: ImageVector
    get() = placeholder("UnavailableIcon")

val IconGroup.FairUsageIcon: ImageVector
    get() = placeholder("FairUsageIcon")

val IconGroup.XCircle: ImageVector
    get() = placeholder("XCircle")

val IconGroup.PencilSquareIcon: ImageVector
    get() = placeholder("PencilSquareIcon")

val IconGroup.TrashIcon: ImageVector
    get() = placeholder("TrashIcon")

val IconGroup.ArrowpathIcon: ImageVector
    get() = placeholder("ArrowpathIcon")

val IconGroup.ArrowUpTray: ImageVector
    get() = placeholder("ArrowUpTray")

val IconGroup.ArrowDownOnSquareIcon: ImageVector
    get() = placeholder("ArrowDownOnSquareIcon")

val IconGroup.CheckCircle: ImageVector
    get() = placeholder("CheckCircle")

val IconGroup.ChevronRight: ImageVector
    get() = placeholder("ChevronRight")

val IconGroup.ChartBarSquare: ImageVector
    get() = placeholder("ChartBarSquare")

val IconGroup.Warning: ImageVector
    get() = placeholder("Warning")

val IconGroup.Clock: ImageVector
    get() = placeholder("Clock")

val IconGroup.trash: ImageVector
    get() = placeholder("trash")

val IconGroup.MoneyIcon: ImageVector
    get() = placeholder("MoneyIcon")

val IconGroup.Usergroup: ImageVector
    get() = placeholder("Usergroup")

val IconGroup.loader: ImageVector
    get() = placeholder("loader")

val IconGroup.Search: ImageVector
    get() = placeholder("Search")

val IconGroup.Eye: ImageVector
    get() = placeholder("Eye")
