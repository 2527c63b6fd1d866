package packagedetail2

/**
 * Adds nothing of its own; style, details and both callbacks go straight to UITopUpPackage.
 */
class PromotionPackageCard(uiStyle: UIPackageStyle, packageDetails: PackageDetails, onPromotionClicked: () -> Unit, onClick: () -> Unit) : UITopUpPackage(uiStyle, packageDetails, onPromotionClicked, onClick)
