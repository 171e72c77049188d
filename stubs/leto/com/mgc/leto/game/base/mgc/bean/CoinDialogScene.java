// Stand-in for the mini-game SDK (not served): where a coin dialog comes from.
package com.mgc.leto.game.base.mgc.bean;

public enum CoinDialogScene {
    PASS_LEVEL,
    GAME_UPGRADE,
    SCENE_LOCAL_LIMIT,
    ROOKIE_LOCAL_LIMIT,
    SCENE_EVENT
}
