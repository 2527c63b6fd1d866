/*
 * Empty abstract class with no members.
 */
package com.calralia.ui.profile;

public abstract class ProfileModule {
}
