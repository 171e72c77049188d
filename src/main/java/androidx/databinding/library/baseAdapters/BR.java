package androidx.databinding.library.baseAdapters;

/**
 * The data binding adapters library's BR, as the app build generates it: the app's variable ids
 * under the library's package, with the numbers of com.torvenix.pellanix.BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int bmbCount = 7;

  public static final int bmbRedpointVisible = 8;

  public static final int bmdCount = 9;

  public static final int cardCount = 10;

  public static final int cardRedpointVisible = 11;

  public static final int settingRedpointVisible = 37;

  public static final int vipImg = 56;

  public static final int vipImgVisible = 57;

  public static final int vipRedpointVisible = 58;
}
