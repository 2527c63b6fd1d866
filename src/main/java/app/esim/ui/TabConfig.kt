package app.esim.ui

/** Whether the identity screen opens on its second tab. */
class TabConfig(val isEnabled: Boolean)
