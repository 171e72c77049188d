// Stand-in for the mini-game SDK (not served): the game container that modules are built with.
package com.mgc.leto.game.base.interfaces;

public interface ILetoGameContainer extends ILetoContainer {
}
