package com.valretix.adutil.network;

/** What the ad reports send about the device: its OAID once the device-id SDK gave it. */
public class ReportHelper {
    public static String OAID;
}
