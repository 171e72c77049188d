// Stand-in for the older device-id SDK's id holder (not served)
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
