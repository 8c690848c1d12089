/*
 * The button reads the trimmed keyword, search posts a GetMemberList form to the user endpoint
 * through NetModelImpl, and the reply replaces the rows on screen. The adapter holds this same
 * ArrayList, so clearing and refilling it, then calling notifyDataSetChanged, redraws the list,
 * and tv_empty shows when nothing is left.
 */
package com.lanteria.longhua.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lanteria.longhua.Constants;
import com.lanteria.longhua.R;
import com.lanteria.longhua.adapter.ConcernResultAdapter;
import com.lanteria.longhua.moudel.ConcernSearchBean;
import com.lanteria.longhua.utils.netutil.NetConnectionBack;
import com.lanteria.longhua.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Searches members by 赛福号 or phone number; an empty keyword lists all. */
public class ConcernSearchActivity extends FragmentActivity {
    private EditText et_keyword;
    private View tv_empty;
    /**
     * Shared with the adapter by reference; only the search reply changes it.
     */
    private ArrayList<ConcernSearchBean.Data> mListConcernResult = new ArrayList<>();
    private ConcernResultAdapter mAdapterConcernResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concern_search);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        tv_empty = findViewById(R.id.tv_empty);
        mAdapterConcernResult = new ConcernResultAdapter(this, mListConcernResult, false);
        ((ListView) findViewById(R.id.lv_result)).setAdapter(mAdapterConcernResult);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(et_keyword.getText().toString().trim());
            }
        });
    }

    private void search(String keyWord) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // Only the first page of up to 50 is requested, and there is no paging here.
        params.put("CurrentIndex", "1");
        params.put("PageSize", "50");
        // A blank keyword sends no KeyWord field at all rather than an empty one.
        if (!keyWord.equals("")) {
            params.put("KeyWord", keyWord);
        }
        new NetModelImpl().postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                ConcernSearchBean bean = new Gson().fromJson(response, ConcernSearchBean.class);
                // Clears even when the code is not 200, so a failed search empties the list
                // instead of keeping old rows.
                mListConcernResult.clear();
                if (bean.getErrorCode().equals("200")) {
                    mListConcernResult.addAll(bean.getData());
                }
                mAdapterConcernResult.notifyDataSetChanged();
                // Checked after the refill, so whenever ErrorCode is not 200 the hint shows.
                tv_empty.setVisibility(mListConcernResult.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String err) { }
        }, this);
    }
}
