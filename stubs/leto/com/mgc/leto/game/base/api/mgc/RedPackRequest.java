// Stand-in for the mini-game SDK (not served): a red-pack request from a game, a plain holder.
package com.mgc.leto.game.base.api.mgc;

import com.mgc.leto.game.base.mgc.bean.BenefitSettingsBean;
import com.mgc.leto.game.base.mgc.bean.CoinDialogScene;
import com.mgc.leto.game.base.mgc.bean.GameLevelResultBean;
import com.mgc.leto.game.base.mgc.bean.PassLevelGift;
import com.mgc.leto.game.base.mgc.dialog.IMGCCoinDialogListener;

import java.util.HashMap;
import java.util.Map;

public class RedPackRequest {
    public enum Mode {
        PASS_REMOTE,
        UPGRADE_REMOTE,
        SCENE_LOCAL_LIMIT,
        ROOKIE_LOCAL_LIMIT,
        SCENE_REMOTE
    }

    public static class LocalLimit {
        public int limit;
        public int maxAward;
        public int minAward;
        public int videoRatio;
    }

    public int redPackId;
    public int workflow;
    public Mode mode;
    public CoinDialogScene scene;
    public int level;
    public String levelId;
    public int coin;
    public int videoRatio;
    public int credit;
    public PassLevelGift passGift;
    public Map<String, Integer> gameLevels = new HashMap<>();
    public GameLevelResultBean.LevelReward levelReward;
    public BenefitSettingsBean.LevelHb upgrade;
    public IMGCCoinDialogListener listener;
}
