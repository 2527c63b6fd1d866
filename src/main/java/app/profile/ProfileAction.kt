/*
 * Two stateless intents that the profile screen passes to the view model's onIntent.
 */
package app.profile

public sealed class ProfileAction {
    public object Refresh : ProfileAction()

    public object Retry : ProfileAction()
}
