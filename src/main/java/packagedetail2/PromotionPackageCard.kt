package packagedetail2

/**
 * Adds nothing of its own; style, details and both callbacks go straight to UiStorePackage.
 */
class PromotionPackageCard(uiStyle: UiPackageStyle, packageDetails: PackageDetails, onPromotionClicked: () -> Unit, onClick: () -> Unit) : UiStorePackage(uiStyle, packageDetails, onPromotionClicked, onClick)
