// A one-off error to show (title and text); sent by the installation screen's view model (gardatix v2 GardaTixViewModel) when its instructions can't be had.
package effect

data class ShowError(val title: String, val subtitle: String)
