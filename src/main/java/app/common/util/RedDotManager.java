/*
 * Holds two lists: red points, each with a code, a read status and child entries, and red numbers.
 * It answers or changes their state by code. Callers set the lists first, and every query returns
 * false or 0 while a list is null. Status values are compared as ints, 0 for unread and 1 for
 * read, and the later methods are other names for the same lookups.
 */
package app.common.util;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.RedNumberInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;

import java.util.List;

public class RedDotManager {
    /**
     * Static and not final, so these values can be reassigned, and the change is seen by every
     * instance.
     */
    public static int STATUS_READ = 1;  //已读
    public static int STATUS_UNREAD = 0;  //未读

    public static String CODE_BMB = "bmb";
    public static String CODE_KQB = "kqb";
    public static String CODE_ACTIVITY = "activity";  //活动
    public static String CODE_VIP = "vip";
    /** The code of the menu whose dot the header shows too. */
    public static String HEAD_DOT_CODE = CODE_ACTIVITY;

    public List<RedPointInfo> redPointList;
    public List<RedNumberInfo> redNumberList;

    public List<RedPointInfo> getRedPointList() {
        return redPointList;
    }

    public void setRedPointList(List<RedPointInfo> redPointList) {
        this.redPointList = redPointList;
    }

    public boolean isKqbRedPoint() {
        return isCodeUnread(CODE_KQB);
    }

    public boolean isVipRedPoint() {
        return isCodeUnread(CODE_VIP);
    }

    public void setRedNumberList(List<RedNumberInfo> redNumberList) {
        this.redNumberList = redNumberList;
    }

    /**
     * The first entry with a matching code decides, even if it is read. For [vip read, vip unread]
     * the loop breaks at the first entry and returns false.
     */
    public boolean isCodeUnread(String code) {
        boolean flag = false;
        if (redPointList != null) {
            for (RedPointInfo redPointInfo : redPointList) {
                if (redPointInfo.getCode() != null && redPointInfo.getCode().equals(code)) {
                    if (redPointInfo.getReadStatus() == STATUS_UNREAD) {
                        flag = true;
                    }
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Unlike isCodeUnread, this keeps searching past read matches and flips the first unread one.
     * For [vip read, vip unread] it marks the second and returns true; false means nothing
     * changed.
     */
    public boolean markRedPointRead(String code) {
        if (redPointList != null) {
            for (RedPointInfo redPointInfo : redPointList) {
                if (redPointInfo.getCode() != null && redPointInfo.getCode().equals(code)) {
                    if (redPointInfo.getReadStatus() == STATUS_UNREAD) {
                        redPointInfo.setReadStatus(STATUS_READ);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns at the first matching child under any parent with the code. If a parent's children
     * do not match, the search goes on to later parents with the same code.
     */
    public boolean isChildUnread(String code, String childCode) {
        boolean flag = false;
        if (redPointList != null) {
            for (RedPointInfo redPointInfo : redPointList) {
                if (redPointInfo.getCode() != null && redPointInfo.getCode().equals(code)) {
                    List<RedPointInfo.ChildFunctionBean> childFunction = redPointInfo.getChildFunction();
                    if (childFunction != null) {
                        for (RedPointInfo.ChildFunctionBean childFunctionBean : childFunction) {
                            if (childFunctionBean.getCode() != null && childFunctionBean.getCode().equals(childCode)) {
                                if (childFunctionBean.getReadStatus() == STATUS_UNREAD) {
                                    flag = true;
                                }
                                return flag;
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    public boolean isBmbRedPoint() {
        return isCodeUnread(CODE_BMB);
    }

    /**
     * Marks every unread matching child under every matching parent, not just the first, and
     * reports nothing.
     */
    public void markChildRead(String code, String childCode) {
        if (redPointList != null) {
            for (int i = 0; i < redPointList.size(); i++) {
                RedPointInfo redPointInfo = redPointList.get(i);
                if (redPointInfo.getCode() != null && redPointInfo.getCode().equals(code)) {
                    List<RedPointInfo.ChildFunctionBean> childFunction = redPointInfo.getChildFunction();
                    if (childFunction != null) {
                        for (int i1 = 0; i1 < childFunction.size(); i1++) {
                            RedPointInfo.ChildFunctionBean childFunctionBean = childFunction.get(i1);
                            if (childFunctionBean.getCode() != null && childFunctionBean.getCode().equals(childCode)) {
                                if (childFunctionBean.getReadStatus() == STATUS_UNREAD) {
                                    // Reaches the same object as childFunctionBean, by index.
                                    redPointList.get(i).getChildFunction().get(i1).setReadStatus(STATUS_READ);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty code gives 0. Entries with a number of 0 or less are passed over, so for [vip 0,
     * vip 3] the result is 3, and nothing negative is ever returned.
     */
    public int getRedNumber(String code){
        if (!TextUtils.isEmpty(code)){
            if (redNumberList!=null && redNumberList.size()>0){
                for (RedNumberInfo redNumberInfo:redNumberList){
                    if (!TextUtils.isEmpty(redNumberInfo.getCode()) && TextUtils.equals(redNumberInfo.getCode(),code)){
                        if ( redNumberInfo.getNumber() >0){
                            return redNumberInfo.getNumber();
                        }
                    }
                }
            }
        }
        return 0;
    }

    // The names under which the user center reads and sets the same red points.
    public void setRedDotList(List<RedPointInfo> list) {
        setRedPointList(list);
    }

    public void setMenuList(List<RedNumberInfo> list) {
        setRedNumberList(list);
    }

    public boolean hasDot(String code) {
        return isCodeUnread(code);
    }

    public boolean consumeDot(String code) {
        return markRedPointRead(code);
    }

    /**
     * The center dot is the vip dot, the game dot is the kqb dot and the extra dot is the bmb dot.
     */
    public boolean hasCenterDot() {
        return isVipRedPoint();
    }

    public boolean hasGameDot() {
        return isKqbRedPoint();
    }

    public boolean hasExtraDot() {
        return isBmbRedPoint();
    }
}
