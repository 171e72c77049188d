// Stand-in for the mini-game SDK (not served): the ad policy that the server sends; the code only parses and passes it on.
package com.mgc.leto.game.base.be.bean;

public class MgcAdNewPolicy {
}
