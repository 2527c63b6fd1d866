/*
 * Supplies factory functions that build the notification center graph and three permission-dialog
 * variants from shared collaborators: the permission requester, the two analytics trackers and,
 * for the dialogs, the feature flags. Each of the four object providers creates a new
 * implementation on every call and passes its arguments through unchanged. All dialog providers
 * also take the permission checker. The inbox and order-completed variants add the
 * request-capability check, and only the inbox variant receives the engagement updater. A clock
 * function returning wall-time milliseconds is provided for code that needs the current time.
 */
package com.calralia.notification.di

import analytics.Mobilytics

import clevertap.CleverTapTracker

import featureflags.FeatureFlagUseCase

import graph.NotificationCenterGraph

import inbox.InboxNotificationPermissionDialog

import notificationcenter.InboxNotificationPermissionDialogImpl
import notificationcenter.NotificationCenterGraphImpl
import notificationcenter.NotificationPermissionDialogImpl
import notificationcenter.OrderCompletedNotificationPermissionDialogImpl

import ordercompleted.OrderCompletedNotificationPermissionDialog

import permissiondialog.NotificationPermissionDialog

import permissions.NotificationPermissionRequestCapability
import permissions.NotificationPermissionsChecker
import permissions.NotificationPermissionsRequester

import usecase.UpdateInboxEngagement

/**
 * The class has no instance state. All providers live in the companion, so they can be called
 * without creating an instance.
 */
abstract class NotificationPreferenceCenterModule {

    companion object {

        /**
         * Unlike the dialog providers, the graph needs neither the permission checker nor the
         * feature flags.
         */
        fun provideNotificationCenterGraph(
            permissionsRequester: NotificationPermissionsRequester,
            mobilytics: Mobilytics,
            cleverTap: CleverTapTracker
        ): NotificationCenterGraph {
            return NotificationCenterGraphImpl(
                permissionsRequester = permissionsRequester,
                mobilytics = mobilytics,
                cleverTap = cleverTap
            )
        }

        fun provideNotificationPermissionDialog(
            notificationPermissionsRequester: NotificationPermissionsRequester,
            notificationPermissionsChecker: NotificationPermissionsChecker,
            mobilytics: Mobilytics,
            cleverTap: CleverTapTracker,
            featureFlags: FeatureFlagUseCase
        ): NotificationPermissionDialog {
            // Arguments are bound by name, so reordering the implementation's constructor
            // parameters cannot silently mismatch them.
            return NotificationPermissionDialogImpl(
                permissionsRequester = notificationPermissionsRequester,
                permissionStatusChecker = notificationPermissionsChecker,
                featureFlags = featureFlags,
                mobilytics = mobilytics,
                cleverTap = cleverTap
            )
        }

        fun provideNotificationPermissionDialogInbox(
            notificationPermissionsRequester: NotificationPermissionsRequester,
            notificationPermissionsChecker: NotificationPermissionsChecker,
            notificationPermissionRequestCapability: NotificationPermissionRequestCapability,
            updateInboxEngagement: UpdateInboxEngagement,
            mobilytics: Mobilytics,
            cleverTap: CleverTapTracker,
            featureFlags: FeatureFlagUseCase
        ): InboxNotificationPermissionDialog {
            // The inbox variant is the only one given UpdateInboxEngagement. Everything else
            // matches the order-completed provider.
            return InboxNotificationPermissionDialogImpl(
                permissionsRequester = notificationPermissionsRequester,
                permissionStatusChecker = notificationPermissionsChecker,
                canRequestNotificationPermission = notificationPermissionRequestCapability,
                updateInboxEngagement = updateInboxEngagement,
                mobilytics = mobilytics,
                cleverTap = cleverTap,
                featureFlags = featureFlags
            )
        }

        fun provideNotificationPermissionDialogOrderCompleted(
            notificationPermissionsRequester: NotificationPermissionsRequester,
            notificationPermissionsChecker: NotificationPermissionsChecker,
            notificationPermissionRequestCapability: NotificationPermissionRequestCapability,
            mobilytics: Mobilytics,
            cleverTap: CleverTapTracker,
            featureFlags: FeatureFlagUseCase
        ): OrderCompletedNotificationPermissionDialog {
            return OrderCompletedNotificationPermissionDialogImpl(
                permissionsRequester = notificationPermissionsRequester,
                permissionStatusChecker = notificationPermissionsChecker,
                canRequestNotificationPermission = notificationPermissionRequestCapability,
                mobilytics = mobilytics,
                cleverTap = cleverTap,
                featureFlags = featureFlags
            )
        }

        /**
         * Returning a function means each call of the result reads the clock at that moment, not a
         * value captured when the provider ran.
         */
        fun provideNow(): () -> Long = { System.currentTimeMillis() }
    }
}
