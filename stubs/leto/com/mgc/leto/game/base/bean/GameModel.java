// Stand-in for the mini-game SDK (not served): a game's details; the code only hands it to Gson.
package com.mgc.leto.game.base.bean;

public class GameModel {
}
