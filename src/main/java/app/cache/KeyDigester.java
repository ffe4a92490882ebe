/*
 * Pairs a MessageDigest with its own StateTracker and exposes the tracker through StateHolder; the
 * digest is kept exactly as passed.
 */
package app.cache;

import app.verify.StateHolder;
import app.verify.StateTracker;

import java.security.MessageDigest;

public final class KeyDigester implements StateHolder {
    public final StateTracker state = new StateTracker();
    public final MessageDigest digest;

    public KeyDigester(MessageDigest messageDigest) {
        digest = messageDigest;
    }

    @Override
    public StateTracker getState() {
        return state;
    }
}
