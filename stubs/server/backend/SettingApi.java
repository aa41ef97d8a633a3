/* Part of the backend stand-in (see Backend): privacy switches, email binding, blacklist, logout and account closing. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import static backend.LoginApi.REFUSED;

class SettingApi {
    SettingApi(Backend b) {
        Store s = b.store;
        // type: the hide switch (Store.User.hide order); hideStatus 1 hides it from others, 0 shows it.
        b.on("v12/user/modifyPrivateInformation", c -> {
            Store.User me = c.user();
            int type = c.integer("type", -1), status = c.integer("hideStatus", -1);
            if (type < 0 || type >= me.hide.length || (status != 0 && status != 1)) throw new Backend.Fail(REFUSED, "Invalid request");
            me.hide[type] = status;
            return "";
        });
        b.on("v8/user/addBindingInfo", c -> {
            Store.User me = c.user(), other = LoginApi.byEmail(s, c.str("userEmail"));
            String email = c.str("userEmail").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Backend.Fail(REFUSED, "Please enter a valid email");
            if (other != null && other != me) throw new Backend.Fail(REFUSED, "This email is already registered");
            me.email = email;
            JSONObject o = new JSONObject();
            o.put("userEmail", email);
            return o;
        });
        b.on("user/getBackList", c -> {
            JSONArray rows = new JSONArray();
            for (Integer id : c.user().blacklist) {
                Store.User u = s.byId(String.valueOf(id));
                JSONObject o = new JSONObject();
                o.put("userId", String.valueOf(id));
                o.put("name", u.name);
                o.put("headPortrait", u.headPortrait);
                rows.add(o);
            }
            return rows;
        });
        // The token is spent and the device gets no more pushes.
        b.on("user/logout", c -> {
            Store.User me = c.user();
            me.token = UUID.randomUUID().toString().replace("-", "");
            me.pushId = "";
            return "";
        });
        b.on("v10/user/logOffUser", c -> {
            Store.User me = c.user();
            me.status = 2;
            me.pushId = "";
            return "";
        });
    }
}
