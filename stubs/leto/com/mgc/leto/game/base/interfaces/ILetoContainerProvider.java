// Stand-in for the mini-game SDK (not served): something that hands out a game container.
package com.mgc.leto.game.base.interfaces;

public interface ILetoContainerProvider {
    ILetoContainer getLetoContainer();
}
