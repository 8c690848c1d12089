/*
 * Shows a paged list of members filtered by a row of auth-type tabs, a channel sidebar and an
 * optional row of sub-channel tabs. onCreateView registers with EventBus, binds the views and
 * starts the spinner. initData then requests the auth types and the channel list; the channel list
 * is cached in prefs under "talent" and is followed by a first member fetch. Channel_One,
 * Channel_Two, intPage and strKeyWord are shared state that every tab listener, bus event and
 * setChannelTwo call rewrites before fetching. getConcernList replaces the shown rows, while
 * getMoreConcernList appends the next page.
 */
package com.lanteria.longhua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.lanteria.longhua.AnyEventType;
import com.lanteria.longhua.Constants;
import com.lanteria.longhua.R;
import com.lanteria.longhua.activity.ConcernSearchActivity;
import com.lanteria.longhua.activity.TalentChannelListActivity;
import com.lanteria.longhua.activity.newratail.NewRetailMapActivity;
import com.lanteria.longhua.adapter.ConcernResultAdapter;
import com.lanteria.longhua.adapter.TalentTabRvAdapter;
import com.lanteria.longhua.moudel.AuthData;
import com.lanteria.longhua.moudel.ConcernSearchBean;
import com.lanteria.longhua.moudel.TestBean;
import com.lanteria.longhua.utils.SPUtils;
import com.lanteria.longhua.utils.netutil.NetConnectionBack;
import com.lanteria.longhua.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
public class TalentFragment extends Fragment {
    private String TAG = "ConcernSearchActivity";

    // Captured once in onCreateView and used as the context for prefs, requests and adapters; if
    // it is null there, initViews returns early and no view field is bound.
    private FragmentActivity mActivity;
    private String mUserId;
    // A pull-to-refresh ListView, not a RecyclerView; it shows mListConcernResult through
    // mAdapterConcernResult.
    private PullToRefreshListView mRecyclerConcernResult;
    /**
     * 关注人搜索result
     */
    private ArrayList<ConcernSearchBean.Data> mListConcernResult;

    private ConcernResultAdapter mAdapterConcernResult;
    private LinearLayoutManager recManager;
    // One-based page index sent as CurrentIndex; every filter change resets it to 1, and the
    // paging listeners increment it before getMoreConcernList.
    private int intPage = 1;
    private ImageView iv_empty;
    private TextView tv_empty;
    private View img_add;
    // Tab labels kept in the same order as the tabs of tab_2_menu, including the leading "全部", so
    // index i here is tab i in onActivityResult.
    private ArrayList<String> mListChannelTwo;
    private TabLayout tab_2_menu;
    private TabLayout tab_top;
    // ID of the first-level filter; set by a top-tab selection and by setChannelTwo, and sent
    // as-is, so it stays "" until one of those runs.
    private String Channel_One = "";
    // Second-level filter, "0" after a first-level change; otherwise a sub-tab tag or a bus
    // message, which can be "".
    private String Channel_Two = "0";
    private ImageView iv_loading;
    private ImageView iv_seaech;

    private RecyclerView rv_tab;
    private TalentTabRvAdapter talentTabRvAdapter;
    private ImageView iv_location;
    // Last parsed channel list, with the added "all" entry at index 0; onEventMainThread flips the
    // flags of its entries by index.
    private TestBean testBean;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_talent, null, false);
        mActivity = getActivity();
        mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "");
        // On EventBus, register throws if this instance is already registered. onCreateView can
        // run again before onDestroy unregisters, so the catch keeps view creation going.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views must be bound first, because showImageView and initData use iv_loading, rv_tab and
        // tab_top; the list adapter is set afterwards but before any network reply can arrive.
        initViews(rootView);
        showImageView();
        initData();
        setAdapters();
        initListeners();
        return rootView;
    }
    // Fires the auth-type request, then renders the cached channel list at once if prefs hold one.
    // It then asks for a fresh list, which overwrites the cache and renders the sidebar again.
    private void initData(){
        initTab();
        String talent = SPUtils.getPrefString(mActivity, "talent", "");
        if (!talent.equals("")){
            processChannelListJson(talent);
        }
        initTabRV();
    }
    // Becomes true on the first setChannelTwo call that has sub-channels; later calls then skip
    // the immediate fetch and the img_add setup, and leave both to the sub-tab listener.
    private boolean flag = false;
    private void initTabRV() {
        Map<String, String> params = new HashMap<>();
        params.put("user_Group_ID", Constants.GROUPID);
        // 商家ID
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("op", "GetChannelListJson");
        // "zh" only when the locale's country is exactly CN; for example zh_TW or en_US both send
        // "en".
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")? "zh":"en");
        params.put("ClearCache", "1");
        params.put("APPType","android");
        params.put("PlantType","0");

        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(final String response) {
                // mActivity is null only if getActivity() returned null in onCreateView; the reply
                // is still parsed and the member list still fetched.
                if (mActivity !=null){
                    SPUtils.setPrefString(mActivity,"talent",response);
                }
                processChannelListJson(response);
                // The member list is fetched after the sidebar is rebuilt, with whatever
                // Channel_One and Channel_Two hold at that moment.
                getConcernList("");
            }

            @Override
            public void onError(String err) {
                // The member list is still fetched; its reply or error stops the spinner.
                getConcernList("");
            }
        }, mActivity);
    }


    // Prepends a synthetic "all" entry (ID "0", flagged selected) and drops entries whose
    // Bit_Master_Show is "0". For example, [A "1", B "0"] becomes [全部, A]. An empty data list
    // changes nothing, so the sidebar keeps its previous adapter.
    private void processChannelListJson(String response) {
        Log.e("TAG", "response" + response);
        try {
            // Gson returns null for an empty string, which the null check below covers.
            testBean = new Gson().fromJson(response, TestBean.class);
            if (testBean != null) {
                List<TestBean.DataBean> data = testBean.getData();
                if (data.size() > 0) {
                    TestBean.DataBean bean = new TestBean.DataBean();
                    bean.setChannel_Name(mActivity.getResources().getString(R.string.quanbu));
                    bean.setID("0");
                    bean.setBit_Master_Show("1");
                    bean.setBit_show_Index("1");
                    bean.setFlag(true);
                    testBean.getData().add(0, bean);
                    // Removal goes through the iterator, since removing inside a for-each loop
                    // would throw ConcurrentModificationException; the added entry has "1", so it
                    // is never removed.
                    for (Iterator<TestBean.DataBean> iterator = testBean.getData().iterator(); iterator.hasNext();) {
                        TestBean.DataBean tabItem = iterator.next();
                        String bit_master_show = tabItem.getBit_Master_Show();
                        if (bit_master_show != null) {
                            if (bit_master_show.equals("0")) {
                                iterator.remove();
                            }
                        }
                    }
                    // The adapter gets testBean's own list, so flag changes made in
                    // onEventMainThread show after notifyDataSetChanged.
                    talentTabRvAdapter = new TalentTabRvAdapter(testBean.getData(), mActivity,this);
                    rv_tab.setAdapter(talentTabRvAdapter);
                    rv_tab.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    // Kept so the tab listener can map a tab position to an ID; tab i and data entry i match
    // because the tabs are added in list order.
    private AuthData authData;
    /**
     * 获取认证类型列表，生成顶部标签
     */
    private void initTab() {
        Map<String, String> params = new HashMap<>();
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("op", "GetAuthType");
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")? "zh":"en");
        params.put("APPType","android");
        params.put("PlantType","0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                processAuthTypeJson(response);
            }

            @Override
            public void onError(String err) {  }
        }, mActivity);
    }
    // Only ErrorCode "200" rebuilds the tabs; any other code leaves the previous tabs and listener
    // in place. A default tab with ID "0" is prepended to the server's entries.
    private void processAuthTypeJson(String response) {
        try {
            authData = new Gson().fromJson(response, AuthData.class);
            if (authData.getErrorCode().equals("200")) {
                //在首位添加一个默认标签
                AuthData.DataBean dataBean = new AuthData.DataBean();
                dataBean.setClass_Name("赛福号");
                dataBean.setID("0");
                authData.getData().add(0, dataBean);
                // A reload builds the tabs anew, without the tabs and listener of the last load.
                tab_top.clearOnTabSelectedListeners();
                tab_top.removeAllTabs();
                for (int i = 0; i < authData.getData().size(); i++) {
                    tab_top.addTab(tab_top.newTab().setText(authData.getData().get(i).getClass_Name()));
                }
                // Fixed mode spreads the tabs over the full width without scrolling.
                tab_top.setTabMode(TabLayout.MODE_FIXED);
                tab_top.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();
                        // Tapping the third tab (position 2) takes data entry 2, which is the
                        // server's second entry, because index 0 is the added default.
                        Channel_One = authData.getData().get(position).getID();
                        // A new first-level filter restarts paging at 1 and replaces the list;
                        // Channel_Two keeps its current value.
                        intPage = 1;
                        getConcernList("");
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
    private void initViews(View rootView) {
        if (mActivity == null){
            return;
        }
        tab_2_menu = (TabLayout) rootView.findViewById(R.id.tab_2_menu);
        iv_seaech = (ImageView) rootView.findViewById(R.id.iv_seaech);
        iv_empty = (ImageView) rootView.findViewById(R.id.iv_empty);
        iv_loading = (ImageView) rootView.findViewById(R.id.iv_loading);
        rv_tab = (RecyclerView) rootView.findViewById(R.id.rv_tab);
        tab_top = (TabLayout) rootView.findViewById(R.id.tab_top);
        img_add = rootView.findViewById(R.id.img_add);
        tv_empty = (TextView) rootView.findViewById(R.id.tv_empty);
        iv_location = (ImageView) rootView.findViewById(R.id.iv_location);
        mRecyclerConcernResult = (PullToRefreshListView) rootView.findViewById(R.id.recycler_concern_result);
        if ("0".equals("1") && "0".equals("0")){
            iv_location.setVisibility(View.VISIBLE);
        }else{
            // Anchors the search icon to the parent's right edge and to the left of
            // relative_title.
            AutoRelativeLayout.LayoutParams params = (AutoRelativeLayout.LayoutParams) iv_seaech.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.LEFT_OF,R.id.relative_title);
            iv_seaech.setLayoutParams(params);
        }
    }

    // Created once; the adapter wraps mListConcernResult itself, so the fetchers mutate that list
    // and call notifyDataSetChanged instead of setting a new adapter.
    private void setAdapters() {
        mListConcernResult = new ArrayList<>();
        mAdapterConcernResult = new ConcernResultAdapter(mActivity, mListConcernResult, true);
        mRecyclerConcernResult.setAdapter(mAdapterConcernResult);
    }
    private void initListeners() {
        iv_seaech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ConcernSearchActivity.class);
                startActivity(intent);
            }
        });
        recManager = new LinearLayoutManager(mActivity);

        // 下拉刷新和上拉加载都开启
        mRecyclerConcernResult.setMode(PullToRefreshBase.Mode.BOTH);
        // Pulling down reloads page 1 with strKeyWord, and getConcernList replaces the rows.
        mRecyclerConcernResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                intPage = 1;
                getConcernList(strKeyWord);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Like the last row seen, pulling up asks for the page after the one loaded.
                intPage++;
                getMoreConcernList(strKeyWord);
            }
        });

        // Reaching the last row also advances the page. For example, with page 1 loaded (50 rows),
        // showing row 50 requests CurrentIndex 2 and appends it.
        mRecyclerConcernResult.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                intPage++;
                getMoreConcernList(strKeyWord);
            }
        });
        iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "-1" under "accountposition" before opening the map screen with type 1.
                SPUtils.setPrefString(getActivity(),"accountposition", "-1");
                Intent intent = new Intent(getActivity(), NewRetailMapActivity.class).putExtra("type", 1);
                startActivity(intent);
            }
        });

    }

    //刷新和加载更多时使用的搜索keyWord；空串表示搜索所有关注人
    private String strKeyWord = "";

    /**
     * 关注列表查询
     *
     * @param keyWord
     */
    private void getConcernList(String keyWord) {
        // Sends the current filters and intPage to Constants.USER. With code "200" the rows are
        // replaced, any other code clears them and shows the empty view, and a parse error clears
        // them. A network error stops the spinner and shows the empty view but keeps the old rows.
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        // 商家ID
        params.put("Account_ID", Constants.ACCOUNT_ID);
        if ("0".equals("1")){
            params.put("Member_ID_Parent",SPUtils.getPrefString(mActivity.getApplicationContext(), "PARENT_ID",""));
        }
        // 当前用户Id
        params.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        // 当前页页码
        params.put("CurrentIndex", intPage + "");
        // 每页显示行数
        params.put("PageSize", 50 + "");
        //频道2
        params.put("Channel_Two", Channel_Two);


        //频道1
        params.put("Channel_One", Channel_One);
        // 赛福号/手机号
        if (!keyWord.equals("")) {
            // KeyWord is sent only when non-empty, so "" asks for all members of the current
            // filters.
            params.put("KeyWord", keyWord);
        }
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")? "zh":"en");
        params.put("APPType","android");
        params.put("PlantType","0");
        OkHttpUtils.post().params(params).url(Constants.USER).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mRecyclerConcernResult.onRefreshComplete();
                       hintImageView();
                        iv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                        // The spinner is hidden and the list shown for every reply, including
                        // non-200 codes.
                        hintImageView();
                        mRecyclerConcernResult.setVisibility(View.VISIBLE);
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, response);
                        try {
                            ConcernSearchBean bean = new Gson().fromJson(response, ConcernSearchBean.class);
                            if (bean.getErrorCode().equals("200")) {
                                iv_empty.setVisibility(View.GONE);
                                tv_empty.setVisibility(View.GONE);
                                // Clear then addAll makes the list hold exactly the returned page,
                                // for example 50 rows of page 1.
                                mListConcernResult.clear();
                                mListConcernResult.addAll(bean.getData());
                                mAdapterConcernResult.notifyDataSetChanged();
                            } else {
                                mListConcernResult.clear();
                                mAdapterConcernResult.notifyDataSetChanged();
                                iv_empty.setVisibility(View.VISIBLE);
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                        } catch (JsonSyntaxException e) {
                            mListConcernResult.clear();
                            mAdapterConcernResult.notifyDataSetChanged();
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * 关注列表查询（加载更多）
     *
     * @param keyWord
     */
    private void getMoreConcernList(String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        // 商家ID
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // 当前用户Id
        params.put("Member_ID", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
        // 当前页页码
        params.put("CurrentIndex", intPage + "");
        // 每页显示行数
        params.put("PageSize", 50 + "");
        //频道1
        params.put("Channel_One", Channel_One);
        params.put("Channel_Two", Channel_Two);

        // 赛福号/手机号
        if (!keyWord.equals("")) {
            params.put("KeyWord", keyWord);
        }
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")? "zh":"en");
        params.put("APPType","android");
        params.put("PlantType","0");
        OkHttpUtils.post().params(params).url(Constants.USER).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, e + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        mRecyclerConcernResult.onRefreshComplete();
                        Log.e(TAG, response);
                        try {
                            ConcernSearchBean bean = new Gson().fromJson(response, ConcernSearchBean.class);
                            if (bean.getErrorCode().equals("200")) {

                                // Later pages are added to what is shown; for example, page 3 adds
                                // up to 50 rows to the 100 already loaded.
                                if (intPage == 1 && mListConcernResult != null) {
                                    mListConcernResult.clear();
                                }
                                mListConcernResult.addAll(bean.getData());
                                mAdapterConcernResult.notifyDataSetChanged();
                            } else {
                                // A non-200 reply for a later page leaves the loaded rows; only
                                // page 1 is cleared.
                                if (intPage == 1) {
                                    mListConcernResult.clear();
                                    mAdapterConcernResult.notifyDataSetChanged();
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            if (intPage == 1) {
                                mListConcernResult.clear();
                                mAdapterConcernResult.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    // Under EventBus's naming rule, events arrive on the main thread. A non-null position selects
    // a sidebar entry. Message "6" with mposition 6 and open 6 reloads everything, the listed
    // messages are ignored, and any other message becomes Channel_Two.
    @SuppressWarnings("unused")
    public void onEventMainThread(AnyEventType event) {

        if(event.getPosition()!=null){
            Log.e("TAG", "search");
           Channel_Two =  event.getmMsg();
            intPage = 1;
            // position must be a decimal index into testBean's data; a non-numeric value throws
            // NumberFormatException.
            int position = Integer.parseInt(event.getPosition());
            // Only the entry at position is flagged; an index out of range leaves every entry
            // unflagged.
            for (int i=0;i<testBean.getData().size();i++){
                if (i==position){
                    testBean.getData().get(i).setFlag(true);
                }else{
                    testBean.getData().get(i).setFlag(false);

                }
            }
            talentTabRvAdapter.notifyDataSetChanged();
            // The list stays hidden behind the spinner until getConcernList's callback shows it
            // again.
            mRecyclerConcernResult.setVisibility(View.GONE);
            showImageView();
            getConcernList("");
        }else if (event.getmMsg().equals("6")&&event.getMposition()==6&&event.getOpen()==6){
            initData();
        }else if (event.getmMsg().equals("huanxin") || event.getmMsg().equals("jiguang")
                || event.getmMsg().equals("drawup")|| event.getmMsg().equals("paySuccess")
                ||event.getmMsg().equals("paySuccessShopCar")|| event.getmMsg().equals("paySuccessGp")
                || event.getmMsg().equals("paySuccessAreward")
                ||event.getmMsg().equals("paySuccessEnterprise")||(event.getmMsg().equals("6")&&event.getMposition()==6&&event.getOpen()==9)){
           //这些事件在此不处理
        }else{
            // The message is stored even when empty; then no reload happens, but the "" is still
            // sent as Channel_Two on the next fetch.
            Channel_Two =  event.getmMsg();
            if (!Channel_Two.equals("")){
                intPage = 1;
                mRecyclerConcernResult.setVisibility(View.GONE);
                showImageView();
                getConcernList("");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    // Reloads R.anim.tip on every call and runs it at a constant rate until hintImageView.
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        //加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        operatingAnim.setInterpolator(new LinearInterpolator());
        iv_loading.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // The animation is cleared before hiding, so it does not keep running on the gone view.
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    // Rebuilds the sub-tabs for first-level channel id. For [X, Y] it adds tabs 全部 (tag ""), X and
    // Y, each tagged with its ID, and the same three labels. Channel_One becomes id and
    // Channel_Two "0"; with no sub-channels the row is hidden and the list fetched at once.
    public void setChannelTwo(String id, final List<TestBean.DataBean.ChannelTwoBean> channelTwo){
        intPage = 1;
        // The listener of an earlier channel goes too, or it would fetch that channel again.
        tab_2_menu.clearOnTabSelectedListeners();
        tab_2_menu.removeAllTabs();
        if (channelTwo != null && channelTwo.size() > 0) {
            if (mListChannelTwo==null){
                mListChannelTwo = new ArrayList<String>();
            }
            mListChannelTwo.clear();

            for (int i = 0; i < channelTwo.size(); i++) {
                if (i==0){
                    // The "全部" tab carries the tag "", so selecting it sends Channel_Two "" rather
                    // than "0".
                    tab_2_menu.addTab(tab_2_menu.newTab().setText("全部").setTag(""));
                    mListChannelTwo.add("全部");
                }
                tab_2_menu.addTab(tab_2_menu.newTab().setText("" + channelTwo.get(i).getChannel_Name()).setTag(channelTwo.get(i).getID()));
                mListChannelTwo.add("" + channelTwo.get(i).getChannel_Name());
            }
            tab_2_menu.setVisibility(View.VISIBLE);
            Channel_One = id;
            Channel_Two = "0";

            if (mListConcernResult != null)
                mListConcernResult.clear();
            if (!flag){
                flag = true;
                getConcernList("");
                // More than five sub-channels show img_add; for example, with six, a tap opens the
                // full channel list under request 241.
                if(channelTwo.size()>5){
                    img_add.setVisibility(View.VISIBLE);
                    img_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 241 is the one onActivityResult matches.
                            startActivityForResult(new Intent(mActivity, TalentChannelListActivity.class).putExtra("Channel_One", ""+Channel_One), 241);
                        }
                    });
                }else{
                    img_add.setVisibility(View.GONE);
                }
            }

            // Added after the tabs, so the automatic selection of the first added tab fires no
            // fetch; only a later tab change does.
            tab_2_menu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Channel_One = id;
                    // The tag is the sub-channel ID, or "" for 全部.
                    Channel_Two = tab.getTag().toString();
                    showImageView();
                    getConcernList("");
                    if(channelTwo.size()>5){
                        img_add.setVisibility(View.VISIBLE);
                        img_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(mActivity, TalentChannelListActivity.class).putExtra("Channel_One", ""+Channel_One), 241);
                            }
                        });
                    }else{
                        img_add.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            if (mListChannelTwo != null){
                mListChannelTwo.clear();
            }
            tab_2_menu.setVisibility(View.GONE);
            img_add.setVisibility(View.GONE);
            Channel_One = id;
            Channel_Two = "0";

            if (mListConcernResult != null)
                mListConcernResult.clear();
            showImageView();
            getConcernList("");

        }
    }
    // For 241 with RESULT_OK, the tab whose label equals the returned ClassName is selected, which
    // fires the sub-tab listener and fetches. If several labels match, each is selected in turn
    // and the last one stays.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FragmentActivity.RESULT_OK) {
            switch (requestCode) {
                case 241:{
                        if (data!=null){
                            String channleClassName = data.getStringExtra("ClassName");
                            for (int i=0;i<mListChannelTwo.size();i++){
                                if (mListChannelTwo.get(i).equals(channleClassName)){
                                    tab_2_menu.getTabAt(i).select();
                                }
                            }
                        }
                    }
                    break;


            }
        }
    }
}
