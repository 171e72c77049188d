package app.shared.trade.event;

import com.torvenix.accounttransaction.bean.TreasureDetailBean;

/**
 * Posted by the treasure screens: type 1 when a treasure was bought (the list row at position gets
 * the new detail and its group header the remaining count, -1 leaving it unchanged), type 2 when
 * the treasure records were opened (the unread marks clear).
 */
public class TreasureBuyEvent {
    private final int type;
    private int position;
    private int buyTreasureNum = -1;
    private TreasureDetailBean detail;

    public TreasureBuyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setItemPosition(int position) {
        this.position = position;
    }

    public int getBuyTreasureNum() {
        return buyTreasureNum;
    }

    public void setRemainingCount(int remainingCount) {
        this.buyTreasureNum = remainingCount;
    }

    public TreasureDetailBean getDetail() {
        return detail;
    }

    public void setTreasureDetail(TreasureDetailBean detail) {
        this.detail = detail;
    }
}
