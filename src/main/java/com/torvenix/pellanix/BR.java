/*
 * Holds the int ids that data binding uses to name layout variables, each value from 0 to 62 given
 * to one name only. Being compile-time constants, they are copied into the classes that read them.
 */
package com.torvenix.pellanix;

/**
 * Binding variable ids of the app module. Ids 0 to 60 are the ones DataBinderMapperImpl's
 * InnerBrLookup gives; click and observable, which callers set and the lookup does not name,
 * follow them.
 */
public class BR {
  /**
   * Declared by name with capitals first, so SandboxHome (1) comes before _all (0); apart from
   * that the values rise with the names up to webViewVM (60).
   */
  public static final int SandboxHome = 1;

  /**
   * Id 0 stands for a change of the whole object; the transaction detail binding redraws from its
   * observable only on this id.
   */
  public static final int _all = 0;

  public static final int appCommonVM = 2;

  public static final int appDetailVM = 3;

  public static final int appSearchVM = 4;

  public static final int bean = 5;

  public static final int bmSearchVM = 6;

  public static final int bmbCount = 7;

  public static final int bmbRedpointVisible = 8;

  public static final int bmdCount = 9;

  public static final int cardCount = 10;

  public static final int cardRedpointVisible = 11;

  public static final int click = 61;

  public static final int endTime = 12;

  public static final int etContact = 13;

  public static final int etRoleId = 14;

  public static final int etRoleName = 15;

  public static final int etRoleReward = 16;

  public static final int etServiceName = 17;

  public static final int handler = 18;

  public static final int head = 19;

  public static final int headPageImgUrl = 20;

  public static final int inviting = 21;

  public static final int invitingIntroduce = 22;

  public static final int item = 23;

  public static final int ivSignSuccessVisible = 24;

  public static final int linearDateVisible = 25;

  public static final int linearVideoVisible = 26;

  public static final int loginVM = 27;

  public static final int mainVM = 28;

  public static final int mineHeadVM = 29;

  public static final int mineVM = 30;

  /**
   * The id the transaction detail binding matches in setVariable to setObservable and passes to
   * notifyPropertyChanged.
   */
  public static final int observable = 62;

  public static final int rebateApplySubmit = 31;

  public static final int roleIdContainerVisible = 32;

  public static final int roleIdDividerLineVisible = 33;

  public static final int sandboxInstall = 34;

  public static final int sandboxStart = 35;

  public static final int searchKeyVM = 36;

  public static final int settingRedpointVisible = 37;

  public static final int springSkinVisible = 38;

  public static final int taskContinuousSign = 39;

  public static final int taskSignImmediately = 40;

  public static final int treasureHeaderModel = 41;

  /**
   * A variable id, unrelated to the tvAmount TextView field of the transaction detail binding
   * despite the same name.
   */
  public static final int tvAmount = 42;

  public static final int tvBmdCount = 43;

  public static final int tvFrequency = 44;

  public static final int tvGameName = 45;

  public static final int tvPointNumThree = 46;

  public static final int tvPointNumTwo = 47;

  public static final int tvPointNumTwoVisible = 48;

  public static final int tvSubAccountName = 49;

  public static final int tvTime = 50;

  public static final int tvToday = 51;

  public static final int txtInvitingCount = 52;

  public static final int txtInvitingMoney = 53;

  public static final int userInfoVM = 54;

  public static final int viewModel = 55;

  public static final int vipImg = 56;

  public static final int vipImgVisible = 57;

  public static final int vipRedpointVisible = 58;

  /**
   * 59: the id the transaction detail binding's setVariable maps to setVm.
   */
  public static final int vm = 59;

  public static final int webViewVM = 60;
}
