package ad.preload;

import com.mgc.leto.game.base.be.bean.adview.AdViewAdResult;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the default-ads answer into ads. The ad server's answer (the SDK stand-in's
 * AdViewAdResult) carries no ads, so the list is empty and the loader reports "no ad".
 */
public class AdResultConverter {
    public static List<MgcAdBean> convert(AdViewAdResult result) {
        return new ArrayList<>();
    }
}
