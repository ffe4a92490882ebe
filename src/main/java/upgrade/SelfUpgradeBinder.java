// The binder SelfUpgradeService returns from onBind; the service is driven by intents and the notification, not through it.
package upgrade;

import android.os.Binder;

public final class SelfUpgradeBinder extends Binder {
}
