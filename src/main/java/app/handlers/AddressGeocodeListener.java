/*
 * Receives geocoder results and logs each address. It writes the address's first line into the
 * shared reference, so after the loop the reference holds the line of the last address. An empty
 * list leaves the reference unchanged.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.location.Address;
import android.location.Geocoder;

import download.Logger;

import java.util.Iterator;
import java.util.List;

public final class AddressGeocodeListener implements Geocoder.GeocodeListener {
    public final kotlin.jvm.internal.Ref.ObjectRef addressRef;

    public AddressGeocodeListener(kotlin.jvm.internal.Ref.ObjectRef addressRef) {
        this.addressRef = addressRef;
    }

    @Override
    public final void onGeocode(List list) {
        List addresses = list;
        kotlin.jvm.internal.Ref.ObjectRef addressRef = this.addressRef;
        int mode = HomeFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(addressRef, "$address1");
        Intrinsics.checkNotNullParameter(addresses, "it");
        Iterator iterator = addresses.iterator();

        while (iterator.hasNext()) {
            Address address = (Address) iterator.next();
            StringBuilder message = new StringBuilder("address: ");
            message.append(address);
            Logger.log(message.toString());
            // Each pass overwrites the previous value, so with three addresses only the third
            // one's line remains.
            addressRef.element = address.getAddressLine(0);
        }

    }
}
