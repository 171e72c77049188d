// Stand-in for the JokePlugin payment SDK (not served): the answer of the Alipay app (here always
// that nothing was paid).
package com.torvenix.plugin.pay.jokepay;

public class PayResult {
}
