// Stand-in for the older device-id SDK's id callback (not served)
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
