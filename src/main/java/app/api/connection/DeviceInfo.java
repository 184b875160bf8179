/*
 * ClientTask whose deliver step calls IL1Iii with null on the lI丨lii field of the object zaaf.Ilil
 * returns for its owner.
 */
package app.api.connection;

import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.api.internal.zabb;

public final class DeviceInfo extends ClientTask {
    public final zaaf owner;

    public DeviceInfo(zaaf zaaf, zabb zabb) {
        super(zabb);
        this.owner = zaaf;
    }

    @Override
    public final void deliver() {
        zaaf.Ilil(this.owner).lI丨lii.IL1Iii(null);
    }
}
