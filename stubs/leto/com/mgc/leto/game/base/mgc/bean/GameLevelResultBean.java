// Stand-in for the mini-game SDK (not served): a game's upgrade rewards, one entry per level, a plain holder.
package com.mgc.leto.game.base.mgc.bean;

import java.util.ArrayList;
import java.util.List;

public class GameLevelResultBean {
    public String level_id;
    public List<LevelReward> level_list = new ArrayList<>();

    public static class LevelReward {
        public int level_list_id;
        public int level;
        public int coins;

        public int getCoins() {
            return coins;
        }
    }
}
