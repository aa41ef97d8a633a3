/*
 * Lets the user pick or add a server address and saves the chosen base URL before opening the main
 * screen. obtainData shows OkHttpUtils.BASE_URL and fills the list from two fixed entries plus the
 * JSON array kept in SP under "ipAndPorts". Tapping an entry rewrites the URL label, and the
 * confirm button stores that label's text under "baseUrlSugar". The add button joins six inputs
 * into one entry, prepends it to the stored array and inserts it into the list, while key and text
 * listeners move focus between the inputs.
 */
package com.zennevo.play.ui.activity.dome;

import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.adapter.IpDomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class InternalActivity extends SwipeBackActivity {

    private Button diSureUpdate, diAdd;
    private TextView diUrl;
    /**
     * Index 0 and 1 hold the fixed entries, followed by stored ones in stored order.
     */
    private List<String> ips;
    private IpDomeAdapter ipDomeAdapter;
    private EditText di_ip1, di_ip2, di_ip3, di_ip4, di_port, diNode;
    private RecyclerView diList;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_dome_ip);
    }

    @Override
    protected void initView() {
        setBaseBigTitle("选择域名");
        diUrl = findViewById(R.id.di_url);
        di_ip1 = findViewById(R.id.di_ip1);
        di_ip2 = findViewById(R.id.di_ip2);
        di_ip3 = findViewById(R.id.di_ip3);
        di_ip4 = findViewById(R.id.di_ip4);
        di_port = findViewById(R.id.di_port);
        diNode = findViewById(R.id.di_node);
        diAdd = findViewById(R.id.di_add);
        diList = findViewById(R.id.di_list);
        diSureUpdate = findViewById(R.id.di_sureUpdate);
        diList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void obtainData() {
        // The label starts at the base URL in use, and this is what the confirm button saves
        // unless an entry is tapped first.
        diUrl.setText(OkHttpUtils.BASE_URL);

        ips = new ArrayList<>();
        ips.add("prod.service.example (正式)");
        ips.add("203.0.113.10:8888 (测试)");
        // The "[]" default makes a first run yield an empty array, so only the two fixed entries
        // show.
        JSONArray ipAndPorts = JSON.parseArray(SP.getString(this, "ipAndPorts","[]"));
        for (int i = 0; i < ipAndPorts.size(); i++) {
            ips.add(ipAndPorts.getString(i));
        }
        ipDomeAdapter = new IpDomeAdapter(this, ips);
        diList.setAdapter(ipDomeAdapter);
    }

    @Override
    protected void initEvent() {
        // Set here because ipDomeAdapter only exists once obtainData has run.
        ipDomeAdapter.setOnItemClickListener((parent, view, position, id) -> {
            String[] split = ips.get(position).split("[ (]");
            diUrl.setText(Html.fromHtml("http://<font color='#F8145B'>"+ split[0] +"</font>/web/"));
        });
        diAdd.setOnClickListener(v -> {
            String ip1 = di_ip1.getText().toString();
            String ip2 = di_ip2.getText().toString();
            String ip3 = di_ip3.getText().toString();
            String ip4 = di_ip4.getText().toString();
            String port = di_port.getText().toString();
            // Checks only that none of the five required fields is empty. Otherwise the tap does
            // nothing and the inputs are kept.
            if (!ip1.equals("") && !ip2.equals("")
                    && !ip3.equals("") && !ip4.equals("")
                    && !port.equals("")) {
                String node = diNode.getText().toString();
                String item = ip1 + "." + ip2 + "." + ip3 + "." + ip4 +":"+ port + (node.equals("") ? "" : " ("+node+")");

                JSONArray ipAndPorts = JSON.parseArray(SP.getString(this, "ipAndPorts","[]"));
                // Prepending keeps the newest entry first in storage, matching position 2 in the
                // list just after the fixed entries: stored [b] plus a new a becomes [a, b], shown
                // as fixed, fixed, a, b.
                ipAndPorts.add(0, item);
                SP.putString(this, "ipAndPorts", ipAndPorts.toString());
                ipDomeAdapter.insertItem(item, 2);

                di_ip1.setText("");
                di_ip2.setText("");
                di_ip3.setText("");
                di_ip4.setText("");
                di_port.setText("");
                diNode.setText("");
            }
        });
        diSureUpdate.setOnClickListener(v -> {
            // Saves the label text as shown, whether it was left at the base URL or set by a
            // tapped entry.
            SP.putString(this, "baseUrlSugar", diUrl.getText().toString());
            startActivity(MainActivity.class);
        });

        initTextChanged();
        initOnKey();
    }

    // 设置 自动切换 焦点 输入满三位 跳下一个 输入框
    private void initTextChanged() {
        di_ip1.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int length) {
                // At three characters focus jumps ahead. The same step chains ip2, ip3, ip4 and
                // then the port.
                if(length == 3) {
                    setFocusableTrue(di_ip2);
                }
            }
        });
        di_ip2.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int length) {
                if(length == 3) {
                    setFocusableTrue(di_ip3);
                }
            }
        });
        di_ip3.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int length) {
                if(length == 3) {
                    setFocusableTrue(di_ip4);
                }
            }
        });
        di_ip4.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int length) {
                if(length == 3) {
                    setFocusableTrue(di_port);
                }
            }
        });
    }

    private void initOnKey() {
        // 键盘操作监听事件 回车 跳下一个输入框，删除键 在输入框为空时跳回上一个输入框
        di_ip1.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down is handled, so one press moves focus once. Each listener returns
            // false, so the field still processes the key itself.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // The first field has no delete branch because no field comes before it.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                setFocusableTrue(di_ip2);
            }
            return false;
        });
        di_ip2.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                setFocusableTrue(di_ip3);
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                // The key listener runs before the field handles the key, so focus goes back only
                // when delete is pressed in an already empty field, not when that press removes
                // the last character.
                if(di_ip2.getText().length() == 0) {
                    setFocusableTrue(di_ip1);
                }
            }
            return false;
        });
        di_ip3.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                setFocusableTrue(di_ip4);
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                if(di_ip3.getText().length() == 0) {
                    setFocusableTrue(di_ip2);
                }
            }
            return false;
        });
        di_ip4.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                setFocusableTrue(di_port);
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                if(di_ip4.getText().length() == 0) {
                    setFocusableTrue(di_ip3);
                }
            }
            return false;
        });
        di_port.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                setFocusableTrue(diNode);
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                if(di_port.getText().length() == 0) {
                    setFocusableTrue(di_ip4);
                }
            }
            return false;
        });
        diNode.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // The node field is last, so Enter moves nowhere and only delete on an empty field
            // goes back to the port.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if(diNode.getText().length() == 0) {
                    setFocusableTrue(di_port);
                }
            }
            return false;
        });
    }

    /**
     * Making the view focusable, in touch mode too, lets requestFocus take effect.
     */
    private void setFocusableTrue(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }
}
