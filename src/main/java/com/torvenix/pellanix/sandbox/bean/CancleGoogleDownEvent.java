package com.torvenix.pellanix.sandbox.bean;

import java.io.Serializable;

/**
 * The Google framework's download for the sandbox was cancelled or failed.
 */
public class CancleGoogleDownEvent implements Serializable {
}
