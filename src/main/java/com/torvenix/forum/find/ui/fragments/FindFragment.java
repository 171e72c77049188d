/*
 * Builds the four-tab discovery screen: a ViewPager of child fragments linked to a MagicIndicator
 * tab strip, plus avatar, classify and menu buttons. initView wires everything in order: it
 * registers on EventBus, creates the presenter, builds the pager and then the indicator bound to
 * it, and requests tab data and permissions. The presenter reports back through showTabData, which
 * can rename tabs and pick the selected page, and through showPermission, which stores a
 * permission map. EventBus events and onResume refresh the avatar and the red point that marks a
 * logged-in user with no phone bound. Publishing a video and real-name checks depend on the bound
 * phone and on a per-user "is_exam" preference.
 */
package com.torvenix.forum.find.ui.fragments;

import app.common.util.RouteNavigator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.pellanix.forum.ui.fragment.WateringFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.bean.GameIntentMainBus;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.forum.bean.UpdateInfo;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationPostDialog;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.eventbus.ForumIntentMainBus;
import com.torvenix.forum.find.concerns.ui.adapter.ForumPagerAdapter;
import com.torvenix.forum.find.concerns.ui.fragment.ConcernsFragment;
import com.torvenix.forum.find.game.ui.fragment.GameFragment;
import com.torvenix.forum.find.resources.ui.fragment.ResourcesFragment;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.find.ui.magicIndicator.ScaleTransitionPagerTitleView;
import com.torvenix.braroria.mvp.view.activity.GVWebViewActivity;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dialog.DialogFactory;
import app.core.base.common.data.MenuStateHolder;
import app.common.util.CommonParams;
import app.common.util.ImageHelper;
import app.prefs.ApiRequests;
import app.prefs.NumberUtils;
import app.prefs.UserManager;
import app.modules.common.ui.util.StatusBarUtils;
import app.forum.find.listener.FindRefreshListener;
import app.forum.find.listener.FindReloadListener;
import app.forum.find.mvp.ForumContract;
import app.forum.find.mvp.ForumModel;
import app.forum.find.mvp.ForumPresenter;
import app.forum.find.mvp.VideoPresenterImpl;
import app.modules.forum.callback.FindCallbacks;
import app.modules.forum.util.Preconditions;
import com.uber.autodispose.AutoDisposeConverter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class FindFragment extends BaseForumStateBarLazyFragment implements ForumContract.View2 {


    public MagicIndicator magicIndicator;
    public CircleImageView userCenterAvatar;
    public ImageView classifyImage;
    public ImageView redPointImage;
    public ImageView menuImage;
    public ViewPager viewPager;
    public ForumContract.Presenter presenter;

    /**
     * Arrays.asList returns a fixed-size list backed by this static array, so each set on
     * tabTitleList also writes into tabTitles, and every instance shares it. set works, but add or
     * remove throws UnsupportedOperationException.
     */
    public static final String[] tabTitles = {"关注", "游戏", "资源", "版块"};
    public List<String> tabTitleList = Arrays.asList(tabTitles);
    /**
     * Holds the page index chosen by the last showTabData call. It stays 1 until that call
     * arrives.
     */
    public int locationId = 1;


    public static Map<String, String> userInfoCache = new HashMap<>();

    /**
     * Starts an exam check only when no "is_exam" value is stored for the current user id and the
     * user has a phone bound. The presenter is built with a null second argument, and nothing here
     * waits for its result.
     */
    private void showExamDialog() {
        if (TextUtils.isEmpty(ApiRequests.Prefs.getInstance(getActivity()).getString("is_exam" + UserManager.getInstance().userId))) {
            if (!TextUtils.isEmpty(UserManager.getInstance().phone)) {
                VideoPresenterImpl videoPresenter = new VideoPresenterImpl(getContext(), null);
                videoPresenter.checkExam();
            }
        }
    }

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ConcernsFragment.newInstance());
        fragmentList.add(GameFragment.newInstance());
        fragmentList.add(ResourcesFragment.newInstance());
        fragmentList.add(WateringFragment.getInstance(""));
        ForumPagerAdapter forumPagerAdapter = new ForumPagerAdapter(getChildFragmentManager(), fragmentList, tabTitleList);
        // With four pages, a limit of three keeps every page alive, so switching tabs never
        // rebuilds a child fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(forumPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void fetchForumHeaders() {
        // The common request parameters for this context go to the presenter as HTTP headers for
        // the permission request.
        final HashMap<String, String> httpHeaders = CommonParams.Companion.getPublicParams(this.getContext());
        presenter.requestPermission(httpHeaders);
    }

    private void startRealNameAuth() {
        Intent intent = new Intent(getActivity(), RealAuthenticationPostDialog.class);
        intent.putExtra("moduleCode", "community_real_name_type");
        // 4001 is the request code that onActivityResult matches to continue after a successful
        // check.
        startActivityForResult(intent, 4001);
    }

    private void publishVideo() {
        // With a phone bound, a stored "is_exam" value for this user opens the video release
        // screen, and otherwise the web view activity opens. Without a phone, a confirm dialog is
        // shown instead.
        if (!TextUtils.isEmpty(UserManager.getInstance().phone)) {
            Intent intent = null;
            if (!TextUtils.isEmpty(ApiRequests.Prefs.getInstance(getContext()).getString("is_exam" + UserManager.getInstance().userId))) {
                intent = new Intent(getContext(), VideoReleaseActivity.class);
            } else {
                intent = new Intent(getContext(), GVWebViewActivity.class);
            }
            startActivity(intent);
        } else {
            DialogFactory.createConfirmDialog(getContext(), "发布视频需要绑定手机号，以便在视频出现问题时核实角色信息。", "取消", "立即绑定", (dialog, which) -> {
                // Only a dialog result of 3 posts the GameIntentMainBus event. Any other result
                // just closes the dialog.
                if (which == 3) {
                    EventBus.getDefault().post(new GameIntentMainBus(1));
                }
            }).show();
        }
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    private void updateRedPointVisibility() {
        if (redPointImage != null) {
            // The red point shows only for a logged-in user whose phone is empty. It is hidden
            // when logged out or when a phone is bound.
            if (UserManager.getInstance().isLogin() && TextUtils.isEmpty(UserManager.getInstance().phone)) {
                redPointImage.setVisibility(View.VISIBLE);
            } else {
                redPointImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams getContentLayoutParams() {
        // Full width and exactly the status-bar height.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Rx streams converted with this are disposed when this fragment reaches ON_DESTROY.
        return com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the 4001 request started by startRealNameAuth and only when it returns
        // RESULT_OK. Cancelled or failed checks do nothing.
        if (requestCode == 4001 && resultCode == AppCompatActivity.RESULT_OK) {
            RouteNavigator.navigate("/forum/AddDiscussActivity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means a LoginComplete posted before registration still reaches this method
     * at register time. The handler uses the default posting thread mode, so it runs on the thread
     * that posts or registers.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        updateAvatar(UserManager.getInstance().getSex());
        updateRedPointVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRedPointVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLayout(VideoFragmentBus bus) {
        // Only status 2 starts the exam check. Other statuses are ignored.
        if (bus.getStatus() == 2) {
            showExamDialog();
        }
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo info) {
        updateAvatar(UserManager.getInstance().getSex());
    }

    private void setupTabIndicator(View v) {
        magicIndicator = v.findViewById(R.id.magic_indicator_find);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabTitleList, which always has four entries because the list
                // is fixed-size.
                return FindFragment.getTabList(FindFragment.this) == null ? 0 : FindFragment.getTabList(FindFragment.this).size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#0089FF"));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(4);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView indicatorTitle = new ScaleTransitionPagerTitleView(context);
                indicatorTitle.setText((CharSequence) FindFragment.getTabList(FindFragment.this).get(index));
                indicatorTitle.setTextSize(20);
                indicatorTitle.setPadding(15, 0, 15, 0);
                indicatorTitle.setNormalColor(Color.parseColor("#505050"));
                indicatorTitle.setSelectedColor(Color.parseColor("#323232"));
                // A tap on a title moves the pager to that index. The selected and normal colours
                // then follow the pager through the binding below.
                indicatorTitle.setOnClickListener(view -> FindFragment.getViewPager(FindFragment.this).setCurrentItem(index));
                return indicatorTitle;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The indicator follows the pager's scroll and page changes, so viewPager must already be
        // assigned when this runs.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static List getTabList(FindFragment fragment) {
        return fragment.tabTitleList;
    }

    public static ViewPager getViewPager(FindFragment fragment) {
        return fragment.viewPager;
    }

    // Used by the find menu listeners
    public static void requestRealNameAuth(FindFragment fragment) {
        fragment.startRealNameAuth();
    }

    public static void requestPublishVideo(FindFragment fragment) {
        fragment.publishVideo();
    }

    /**
     * An empty sex value or "0" falls back to 1. Any other non-numeric value makes
     * Integer.parseInt throw NumberFormatException. The user's avatar URL takes priority, and the
     * drawable chosen by sexCode is used only when there is none.
     */
    public void updateAvatar(String sex) {
        int sexCode = 1;
        if (!TextUtils.isEmpty(sex) && !TextUtils.equals(sex, "0")) {
            sexCode = Integer.parseInt(sex);
        }
        if (userCenterAvatar != null) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar())) {
                ImageHelper.INSTANCE.loadImageAltSized(getContext(), UserManager.getInstance().getAvatar(), userCenterAvatar, R.drawable.weidenglu_touxiang);
            } else {
                userCenterAvatar.setImageResource(ImageHelper.INSTANCE.getImageSize(sexCode));
            }
        }
    }

    @Override
    public void initView(View view) {
        VideoFragment.isActive = false;
        // greenrobot EventBus throws if the same subscriber registers twice, so the check keeps a
        // repeated initView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters. The presenter must exist before getForumTabData and fetchForumHeaders
        // use it, and the pager must be found and given its adapter before setupTabIndicator binds
        // the indicator to it.
        presenter = new ForumPresenter(this, new ForumModel());
        viewPager = view.findViewById(R.id.vp_find);
        presenter.getForumTabData();
        setupViewPager();
        setupTabIndicator(view);
        fetchForumHeaders();

        redPointImage = view.findViewById(R.id.iv_find_redPoint);
        classifyImage = view.findViewById(R.id.iv_find_classify);
        userCenterAvatar = view.findViewById(R.id.iv_find_user_center);
        menuImage = view.findViewById(R.id.iv_find_menu);
        updateAvatar(UserManager.getInstance().getSex());
        userCenterAvatar.setOnClickListener(v -> EventBus.getDefault().post(new ForumIntentMainBus()));
        classifyImage.setOnClickListener(v -> RouteNavigator.navigate("/ui/CommunityListActivity"));
        showExamDialog();
        menuImage.setOnClickListener(v -> {
            FindCallbacks findCallbacks = new FindCallbacks(getContext());
            findCallbacks.show(menuImage);
            findCallbacks.setRefreshListener(new FindRefreshListener(this));
            findCallbacks.setReloadListener(new FindReloadListener(this));
        });

        if (viewPager != null) {
            // Opens on the fourth tab, the WateringFragment page, until showTabData selects
            // another page.
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    public void setPresenter(ForumContract.Presenter forumPresenter) {
        // Stores the presenter given, checked with Preconditions.checkNotNull.
        presenter = Preconditions.checkNotNull(forumPresenter);
    }

    @Override
    public void showPermission(ForumPermissionBean permission) {
        // A state of "0" leaves the stored permissions unchanged. A null permission also changes
        // nothing, because of the check below.
        if (permission != null && permission.state != null && permission.state.equals("0")) return;
        Gson GSON = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        String permissionData;
        if (permission != null) {
            // msg is turned into JSON and read back as a HashMap of strings, whatever type it had.
            // A null msg becomes the JSON "null" and is read back as a null map, which is passed
            // on as is.
            permissionData = GSON.toJson(permission.msg);
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> GSON_PER = GSON.fromJson(permissionData, type);
            MenuStateHolder.DefaultTabs.setPermissions(GSON_PER);
        }
    }

    @Override
    public void showTabData(TabIndexData tabIndexData) {
        if (tabIndexData == null || tabIndexData.getData() == null) {
            return;
        }
        TabIndexData.DataBean tabData = tabIndexData.getData();
        // A list of fewer than four entries keeps the current titles. Entries past the fourth are
        // ignored, and a blank name keeps the current title.
        if (tabData.getList() != null && tabData.getList().size() >= 4) {
            TabIndexData.DataBean.ListBean gameBean = tabData.getList().get(0);
            tabTitleList.set(0, firstNonEmpty(gameBean.getTab_name(), tabTitles[0]));
            TabIndexData.DataBean.ListBean materialBean = tabData.getList().get(1);
            tabTitleList.set(1, firstNonEmpty(materialBean.getTab_name(), tabTitles[1]));
            TabIndexData.DataBean.ListBean findBean = tabData.getList().get(2);
            tabTitleList.set(2, firstNonEmpty(findBean.getTab_name(), tabTitles[2]));
            TabIndexData.DataBean.ListBean conBean = tabData.getList().get(3);
            tabTitleList.set(3, firstNonEmpty(conBean.getTab_name(), tabTitles[3]));
            // The navigator must be told about the changes, because the title views are built once
            // and keep their old text.
            magicIndicator.getNavigator().notifyDataSetChanged();
        }
        // The location id from the response selects the page, with 3 as the second argument to
        // NumberUtils.parseInt. ViewPager.setCurrentItem clamps an out-of-range index to the
        // nearest page, so a value such as 7 selects the last tab.
        locationId = NumberUtils.parseInt(tabData.getLocation_id(), 3);
        viewPager.setCurrentItem(locationId);
    }

    /**
     * Returns name1 unless it is null or empty, and then name2. For example, ("", "x") returns
     * "x".
     */
    private String firstNonEmpty(String name1, String name2) {
        if (!TextUtils.isEmpty(name1)) {
            return name1;
        }
        return name2;
    }
}
