// Stand-in for the mini-game SDK (not served): keeps each game's upgrade rewards as they are given.
package com.mgc.leto.game.base.mgc;

import com.mgc.leto.game.base.mgc.bean.GameLevelResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameLevelTaskManager {
    private static final Map<String, List<GameLevelResultBean>> tasks = new HashMap<>();

    public static boolean isInited(String appId) {
        return tasks.containsKey(appId);
    }

    public static void addGameTask(String appId, List<GameLevelResultBean> levels) {
        tasks.put(appId, new ArrayList<>(levels));
    }

    /** The reward entries of the game whose level ids the player has reached. */
    public static List<GameLevelResultBean> getGameRewardLevel(String appId, Map<String, Integer> gameLevels) {
        List<GameLevelResultBean> found = new ArrayList<>();
        List<GameLevelResultBean> levels = tasks.get(appId);
        if (levels != null) {
            for (GameLevelResultBean bean : levels) {
                Integer level = gameLevels.get(bean.level_id);
                if (level != null && getRewardLevel(bean, level) != null) {
                    found.add(bean);
                }
            }
        }
        return found;
    }

    public static GameLevelResultBean.LevelReward getRewardLevel(GameLevelResultBean bean, int level) {
        for (GameLevelResultBean.LevelReward reward : bean.level_list) {
            if (reward.level == level) {
                return reward;
            }
        }
        return null;
    }

    /** A reward that was given is taken out, so it is not given twice. */
    public static void setGameLevelRewarded(String appId, GameLevelResultBean bean, int levelListId) {
        Iterator<GameLevelResultBean.LevelReward> it = bean.level_list.iterator();
        while (it.hasNext()) {
            if (it.next().level_list_id == levelListId) {
                it.remove();
            }
        }
    }
}
