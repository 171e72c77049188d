// Stand-in for the ad SDK's data of a shown ad (not served)
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
