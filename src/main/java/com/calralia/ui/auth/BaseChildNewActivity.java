package com.calralia.ui.auth;

/**
 * Hilt base of ChildActivityNew (its @AndroidEntryPoint), written from it: the same as ChildActivity's,
 * as it injects no members either.
 */
public abstract class BaseChildNewActivity extends BaseChildActivity {
}
