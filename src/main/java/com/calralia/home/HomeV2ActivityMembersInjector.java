package com.calralia.home;

import dagger.MembersInjector;

import app.simcontract.GardaTixContract;

/**
 * Dagger setters that assign the injected fields of HomeV2Activity.
 */
public abstract class HomeV2ActivityMembersInjector implements MembersInjector {
    public static void injectGardaTixContract(HomeV2Activity instance, GardaTixContract gardaTixContract) {
        instance.gardaTixContract = gardaTixContract;
    }
}
