/*
 * Registers a binder under an id in BinderRegistry, binds AccessRemoteBrokerService, and looks the
 * binder up through the broker's AIDL interface. A known id returns the same binder, and an
 * unregistered id returns null.
 */
package com.smart.cleaner.junk.sysclean.server;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.smart.cleaner.junk.sysclean.IRemoteBrokerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Other processes fetch a registered binder by its id through the broker service. */
@RunWith(RobolectricTestRunner.class)
public class AccessRemoteBrokerServiceTest {
    @Test
    public void brokerHandsOutTheBinderRegisteredUnderAnId() throws Exception {
        IBinder registered = new Binder();
        BinderRegistry.addBinder(3, registered);

        IBinder bound = Robolectric.buildService(AccessRemoteBrokerService.class).create().get().onBind(new Intent());
        // In the same process, Stub.asInterface returns the service's local object, so the lookups
        // below are direct calls and the exact instance comes back.
        IRemoteBrokerServer broker = IRemoteBrokerServer.Stub.asInterface(bound);

        assertSame(registered, broker.getIBinderBrokerServer(3));
        assertNull(broker.getIBinderBrokerServer(4));
    }
}
