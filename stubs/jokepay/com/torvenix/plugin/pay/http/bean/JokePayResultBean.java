// Stand-in for the JokePlugin payment SDK (not served): the state of a payment.
package com.torvenix.plugin.pay.http.bean;

import java.io.Serializable;

public class JokePayResultBean implements Serializable {
}
